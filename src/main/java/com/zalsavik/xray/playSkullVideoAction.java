package com.zalsavik.xray;

/**
 * The ActionInterface implementation used to play the skull video.
 */
class playSkullVideoAction implements ActionInterface{
	public void execute(){
		MainMidlet.instance.pushScreen(MainMidlet.instance.createSkullVideo());
		MainMidlet.videoCanvas.play();
	}
}
