package com.zalsavik.xray;

/**
 * The ActionInterface implementation used to show the help menu.
 */
class showXrayHelpMenuAction implements ActionInterface{
	public void execute(){
		MainMidlet.instance.pushScreen(MainMidlet.instance.createHelpMenu());
	}
}
