package com.zalsavik.xray;

import unnamed.Localization;

/**
 * The ActionInterface implementation used to show
 * the about text.
 */
class zalsaVikHelpAction implements ActionInterface{
	/**
	 * Three strings joined with blank lines into one centered text screen.
	 */
	public void execute(){
		//mostro messaggio e basta.
		MainMidlet.instance.pushScreen(MainMidlet.instance.createTextScreen(Localization.getString(20) + " \n\n " + Localization.getString(22) + " \n\n " + Localization.getString(21), true));
	}
}
