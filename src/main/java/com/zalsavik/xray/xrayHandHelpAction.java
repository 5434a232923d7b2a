package com.zalsavik.xray;

import unnamed.Localization;

/**
 * The ActionInterface implementation used to show
 * the help text for the hand video.
 */
class xrayHandHelpAction implements ActionInterface{
	public void execute(){
		// Left-aligned screen: two strings separated by a blank line.
		MainMidlet.instance.pushScreen(MainMidlet.instance.createTextScreen(Localization.getString(4) + " \n\n " + Localization.getString(5), false));
	}
}
