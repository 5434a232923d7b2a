package com.zalsavik.xray;

/**
 * The ActionInterface implementation used to play the hand video.
 */
class playHandVideoAction implements ActionInterface{
	public void execute(){
		MainMidlet.instance.pushScreen(MainMidlet.instance.createHandVideo());
		MainMidlet.videoCanvas.play();
	}
}
