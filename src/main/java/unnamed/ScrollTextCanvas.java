/*
 * Shows a long text over a centered background image on a full-screen canvas and lets the user
 * scroll it one line at a time. keyPressed moves scrollOffset within a bound taken from
 * textHeight. Only paint sets textHeight, from the renderer's return value, so each bound uses the
 * text as last painted. Any key other than up or down pops this screen. paint shows either scroll
 * arrows or the localized string 3 at the bottom right.
 */
package unnamed;

import com.zalsavik.xray.MainMidlet;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ScrollTextCanvas extends BaseCanvas {
	private Timer timer;
	private int screenWidth;
	private int screenHeight;
	private int textHeight=0;
	private String imageName;
	private int scrollOffset = 0;
	private boolean centered=false;
	private String text;
	private static int textX = 5;
	private static int textIndent=5;
	private Image image;
	private Image arrowUpImage;
	private Image arrowDownImage;
	private boolean atEnd=false;
	
	public ScrollTextCanvas(String imageName, String text, boolean centered) {
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
		this.imageName = imageName;
		this.text=text;
		this.centered=centered;
		try {
			// If any of these loads throws, image and arrowUpImage become null. paint then skips
			// the image, and drawing an arrow throws into its catch.
			image = Image.createImage("/" + imageName);
			arrowUpImage = Image.createImage("/arrowUp.png");
			arrowDownImage = Image.createImage("/arrowDown.png");
		} catch (IOException e) {
			image = null;
			arrowUpImage = null;
		}
	}

	protected void keyPressed(int vkey) {
		int k;
		try {
			// Keys without a game action can make getGameAction throw, so the switch falls back to
			// the raw key code.
			k = getGameAction(vkey);

		} catch (Exception e) {
			k = vkey;
		}
		switch (k) {

		case Canvas.DOWN:
							
			// Before the first paint textHeight is 0, so the first press sets atEnd. With
			// textHeight 30, height 320 and lineHeight 16, the offset stops at 30 - 10 = 20.
			if(this.scrollOffset<textHeight-getHeight()/MainMidlet.instance.textRenderer.lineHeight/2)this.scrollOffset++;
						
			else atEnd=true;
							
			break;
		case Canvas.UP:
			
			if(scrollOffset>0){this.scrollOffset--;
			atEnd=false;}

			break;
		default:
			MainMidlet.instance.popScreen();
			break;
		}

		repaint();
	}

	protected void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
		try {
		// An image that failed to load leaves the text on black.
		if (image != null)
			g.drawImage(image, getWidth() / 2, getHeight() / 2,
					Graphics.HCENTER | Graphics.VCENTER);

		MainMidlet.instance.textRenderer.selectFontColor(false);
		// Offset 0 puts the text two lines below the top; offset 5 puts its start three lines
		// above it.
		if(this.centered) textHeight = MainMidlet.instance.textRenderer.drawCenteredWrappedText(g, text, textX, -(scrollOffset-2)*MainMidlet.instance.textRenderer.lineHeight,getWidth()-20,getWidth()); 
		else textHeight = MainMidlet.instance.textRenderer.drawWrappedText(g, text, textX,-(scrollOffset-2)*MainMidlet.instance.textRenderer.lineHeight,getWidth()-10); 
		
		if(atEnd||textHeight+6<screenHeight/MainMidlet.instance.textRenderer.lineHeight){

			MainMidlet.instance.textRenderer.drawString(g, Localization.getString(3),screenWidth-MainMidlet.instance.textRenderer.stringWidth(Localization.getString(3)), screenHeight-MainMidlet.instance.textRenderer.lineHeight);
		}
		else{//draw the arrows
			// At the top only the down arrow is drawn; once scrolled, both arrows are.
			if(scrollOffset<=0){
			g.clipRect(0, 0, screenWidth, screenHeight);
			g.setClip(0, 0, screenWidth, screenHeight);
			g.drawImage(arrowDownImage, screenWidth-arrowUpImage.getWidth(), screenHeight-arrowUpImage.getHeight(), Graphics.TOP	| Graphics.LEFT);
			}
			if (scrollOffset>0){
			g.clipRect(0, 0, screenWidth, screenHeight);
			g.setClip(0, 0, screenWidth, screenHeight);
			g.drawImage(arrowUpImage, screenWidth-arrowUpImage.getWidth(), 0, Graphics.TOP	| Graphics.LEFT);
					
			//down arrow
			g.clipRect(0, 0, screenWidth, screenHeight);
			g.setClip(0, 0, screenWidth, screenHeight);
			g.drawImage(arrowDownImage, screenWidth-arrowUpImage.getWidth(), screenHeight-arrowUpImage.getHeight(), Graphics.TOP	| Graphics.LEFT);	
			}		
		}
		}
		catch(Exception e){
			System.out.println(e);
		}
	}

	protected void pointerPressed(int x, int y) {
		
	}

	// The timer runs only while the screen is shown.
	protected void showNotify() {
		timer = new Timer();
	}

	protected void hideNotify() {
		timer.cancel();
	}
}
