package com.zalsavik.xray;

import java.io.IOException;

import unnamed.Localization;

/** The ActionInterface implementation used to activate  language selection to english.
 */
class xrayEnglishAction implements ActionInterface{

	public void execute(){
		try{
			Localization.loadResource("/en.loc");
		}catch (IOException e){}
		// drop the two topmost screens
		MainMidlet.instance.popScreen();
		// Removes the language menu and the old main menu, whose labels were fetched in the
		// previous language.
		MainMidlet.instance.popScreen();
		MainMidlet.instance.pushScreen(MainMidlet.instance.createMainMenu());//chiedo a midlet di pusharmi un menu principale
	}
}
