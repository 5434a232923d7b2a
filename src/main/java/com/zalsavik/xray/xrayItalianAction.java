package com.zalsavik.xray;

import java.io.IOException;

import unnamed.Localization;

/** The ActionInterface implementation used to activate  language selection to italian.
 */
class xrayItalianAction implements ActionInterface{
	public void execute(){
		try{
			Localization.loadResource("/it.loc");
		}catch (IOException e){}
		// drop the two topmost screens
		MainMidlet.instance.popScreen();
		// Labels are read only when a menu is created, so the main menu must be rebuilt after the
		// load.
		MainMidlet.instance.popScreen();
		MainMidlet.instance.pushScreen(MainMidlet.instance.createMainMenu());//chiedo a midlet di pusharmi un menu principale
	}
}
