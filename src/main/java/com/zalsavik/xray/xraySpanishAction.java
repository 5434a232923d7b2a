package com.zalsavik.xray;

import java.io.IOException;

import unnamed.Localization;

/** The ActionInterface implementation used to activate  language selection to spanish.
 */
class xraySpanishAction implements ActionInterface{
	public void execute(){
		try{
			Localization.loadResource("/es.loc");
		}catch (IOException e){}
		// drop the two topmost screens
		MainMidlet.instance.popScreen();
		// Pops the language menu and the stale main menu before pushing the rebuilt one.
		MainMidlet.instance.popScreen();
		MainMidlet.instance.pushScreen(MainMidlet.instance.createMainMenu());//chiedo a midlet di pusharmi un menu principale
	}
}
