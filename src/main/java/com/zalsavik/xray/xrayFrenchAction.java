package com.zalsavik.xray;

import java.io.IOException;

import unnamed.Localization;

/** The ActionInterface implementation used to activate  language selection to french.
 */
class xrayFrenchAction implements ActionInterface{
	public void execute(){
		try{
			Localization.loadResource("/fr.loc");
		}catch (IOException e){}
		// drop the two topmost screens
		MainMidlet.instance.popScreen();
		// Both pops are needed so the rebuilt main menu replaces the old one instead of stacking
		// on it.
		MainMidlet.instance.popScreen();
		MainMidlet.instance.pushScreen(MainMidlet.instance.createMainMenu()); //chiedo a midlet di pusharmi un menu principale
	}
}
