package com.zalsavik.xray;

import unnamed.Localization;

/**
 * The ActionInterface implementation used to show
 * the disclaimer text.
 */
class disclaimerHelpAction implements ActionInterface{
	/**
	 * Centered text screen; any key except up or down returns.
	 */
	public void execute(){
		//mostro messaggio e basta.
		MainMidlet.instance.pushScreen(MainMidlet.instance.createTextScreen(Localization.getString(7) , true));
	}
}
