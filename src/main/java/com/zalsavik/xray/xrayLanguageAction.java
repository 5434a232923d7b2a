package com.zalsavik.xray;

/**
 * The ActionInterface implementation used to show the language menu.
 */
class xrayLanguageAction implements ActionInterface{
	public void execute(){
		MainMidlet.instance.pushScreen(MainMidlet.instance.createLanguageMenu());
	}
}
