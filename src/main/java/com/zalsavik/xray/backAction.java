package com.zalsavik.xray;

/**
 * The ActionInterface implementation used to return to the menu below the current one.
 */
class backAction implements ActionInterface{
	public void execute(){
		MainMidlet.instance.popScreen();
	}
}
