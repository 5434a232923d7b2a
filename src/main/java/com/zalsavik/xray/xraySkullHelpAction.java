package com.zalsavik.xray;

import unnamed.Localization;

/**
 * The ActionInterface implementation used to show
 * the help text for the skull video.
 */
class xraySkullHelpAction implements ActionInterface{
	public void execute(){
		// Left-aligned screen: two strings separated by a blank line.
		MainMidlet.instance.pushScreen(MainMidlet.instance.createTextScreen(Localization.getString(1) + " \n\n " + Localization.getString(2), false));
	}
}
