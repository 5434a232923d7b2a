package com.zalsavik.xray;

/**
 * The ActionInterface implementation used to show the about menu.
 */
class showAboutMenuAction implements ActionInterface{
	public void execute(){
		MainMidlet.instance.pushScreen(MainMidlet.instance.createAboutMenu());
	}
}
