package com.zalsavik.xray;

import java.io.IOException;

import unnamed.Localization;

/**
 * The ActionInterface implementation used to activate
 * language selection to german.
 */
class xrayGermanAction implements ActionInterface{
	public void execute(){
		try{
		Localization.loadResource("/de.loc");
		}catch (IOException e){}
		// drop the two topmost screens
		MainMidlet.instance.popScreen();
	    // If loading fails the old table stays and the menu is rebuilt with it.
	    MainMidlet.instance.popScreen();
		MainMidlet.instance.pushScreen(MainMidlet.instance.createMainMenu());//chiedo a midlet di pusharmi un menu principale
	}
}
