package com.zalsavik.xray;

/**
 * The ActionInterface implementation used to show the X-ray video menu.
 */
class showXrayMenuAction implements ActionInterface{
	public void execute(){
		MainMidlet.instance.pushScreen(MainMidlet.instance.createVideoMenu());
	}
}
