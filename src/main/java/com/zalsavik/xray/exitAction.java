package com.zalsavik.xray;

/**
 * The ActionInterface implementation used to leave the application.
 */
class exitAction implements ActionInterface{
	public void execute(){
		MainMidlet.instance.destroyApp(true);
		MainMidlet.instance.notifyDestroyed();
	}
}
