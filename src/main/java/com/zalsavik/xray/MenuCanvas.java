package com.zalsavik.xray;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.BaseCanvas;

/**
 * Canvas implementation used for the menu screens. Up and down keys move
 * the selection, the fire key runs the action of the selected item.
 */
public class MenuCanvas extends BaseCanvas {
	/**
	 * Timer that runs while the menu is shown
	 */
	protected Timer animationTimer;
	/**
	 * Screen width and height
	 */
	protected int width,height;
	/**
	 * Path of the background image in the resources
	 */
	protected String backgroundPath;
	/**
	 * Currently selected item of the menu
	 */
	protected int selectedIndex = 0;
	/**
	 * Extra vertical offset added by labels that wrap onto several lines
	 */
	protected int contentOffset = 1;
	/**
	 * Texts of the menu items
	 */
	protected String[] labels;
	/**
	 * Java class names executed upon pressing the ok key
	 */
	protected String[] actionClasses;
	/**
	 * Sign marking the currently selected item
	 */
	protected Image cursorImage;
	/**
	 * X coordinate of the menu texts
	 */
	protected static int labelX = 40;
	/**
	 * Y coordinate of the first menu item
	 */
	protected static int topY = 100;
	/**
	 * Draw buffer used to avoid flickering
	 */
	protected Image buffer;
	/**
	 * Background image
	 */
	protected Image background = null;
	/**
	 * Constructor initializes instance vars and loads resources
	 * @param backgroundPath
	 * @param labels
	 * @param actionClasses
	 */
	public MenuCanvas(String backgroundPath,String[] labels,String[] actionClasses){
		// Full screen is set first so getWidth and getHeight below return the whole display size.
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();
		this.backgroundPath = backgroundPath;
		this.labels = labels;
		this.actionClasses = actionClasses;
		try {
			cursorImage = Image.createImage("/skull.png");
			// Loading stops at the first failure; images after it stay null.
			buffer = Image.createImage(width,height);
			background = Image.createImage("/"+this.backgroundPath);
		} catch (IOException ex) {
			cursorImage = null;
		} catch(Exception ex){
			cursorImage = null;
		}
	}
	/** Key events handling
	 * @param keyCode
	 */
	protected void keyPressed(int keyCode) {
		switch(keyCode){
			default:
				int gameAction;
				try{
					// getGameAction throws for key codes that are not valid; the raw code is then
					// used instead.
					gameAction = getGameAction(keyCode);
				} catch(Exception x){
					gameAction = keyCode;
				}
				switch(gameAction){
					case Canvas.FIRE:
					// A new instance is built on every fire press; the class needs a no-argument
					// constructor and must implement ActionInterface, and any failure is only
					// printed.
					try{
						((ActionInterface)Class.forName(actionClasses[selectedIndex]).newInstance()).execute();
					}catch(Exception e){
						System.out.println(e.toString());
					}
					break;
					case Canvas.UP:
						// Selection wraps: with 5 items, up from 0 goes to 4 and down from 4 goes
						// to 0.
						if(selectedIndex==0)
							selectedIndex=labels.length-1;
						else
							selectedIndex--;
					break;
					case Canvas.DOWN:
						if(selectedIndex==labels.length-1)
							selectedIndex=0;
						else
							selectedIndex++;
					break;
				}
			break;
		}
		repaint();
	}
	/**
	* Draws the background into the buffer; a background that failed to load leaves it black
	*/
	protected void drawBackground(Graphics g){
		g.setColor(0x000000);
		g.fillRect(0,0,width,height);
		if(background!=null)
			g.drawImage(background,this.getWidth()/2,this.getHeight()/2,Graphics.HCENTER | Graphics.VCENTER);
	}
	/**
	* Draws the menu
	*/
	protected void drawMenu(){
		int stringNum = 0;
		// Reset on every draw, then increased by each wrapped label so the items below it move
		// down.
		contentOffset = 0;
		Graphics g = buffer.getGraphics();
		try{
			drawBackground(g);
			for(int i=0;i<labels.length;i++){
				if(i==selectedIndex){
					MainMidlet.instance.textRenderer.selectFontColor(true);
					g.setClip(labelX-20,i*MainMidlet.instance.textRenderer.lineHeight+contentOffset+topY,20,20);
					g.clipRect(labelX-20,i*MainMidlet.instance.textRenderer.lineHeight+contentOffset+topY,20,20);
					// The constructor leaves the cursor null when any of its images fails to load.
					if(cursorImage!=null)
						g.drawImage(cursorImage,labelX-20,i*MainMidlet.instance.textRenderer.lineHeight+contentOffset+2+topY,Graphics.TOP|Graphics.LEFT);
					// The label is drawn after the cursor, so the whole screen is drawable again.
					g.setClip(0,0,width,height);
				} else{
					MainMidlet.instance.textRenderer.selectFontColor(false);
				}
				// Item y is i*lineHeight + contentOffset + topY; with lineHeight 15 and no wraps,
				// item 2 lands at 130.
				stringNum = MainMidlet.instance.textRenderer.drawWrappedText(g,labels[i],labelX,i*MainMidlet.instance.textRenderer.lineHeight+contentOffset+topY,width);
				if(stringNum!=0)
					contentOffset+=stringNum*MainMidlet.instance.textRenderer.lineHeight;
			}
		}catch (Exception ex){
			System.out.println(ex);
		}
	}
    /**
     * J2ME Paint method, clears the screen, draws the menu into the buffer
     * and copies the buffer on screen
     * @param g Graphics object supplied by platform
     */
	protected void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(
			0,
			0,
			width,
			height
		);
		// The menu is drawn off screen first and copied in one step.
		drawMenu();
		g.drawImage(buffer,0,0,Graphics.TOP | Graphics.LEFT);
	}
	protected void pointerPressed(int x, int y) {
	}
	/**
	 * The timer runs only while the menu is shown.
	 */
	protected void showNotify() {
		animationTimer = new Timer();
	}
	protected void hideNotify() {
		animationTimer.cancel();
	}
}
