/*
 * Draws a menu in which each item has an icon in a one-pixel frame and a text label beside it,
 * built on MenuCanvas, whose labels, selectedIndex, buffer and background it uses. The constructor
 * loads one image per icon path. paint clears the screen, draws the centered background, lets
 * drawItems render every row into the off-screen buffer, and then copies that buffer to the
 * screen. Rows are stacked from topMargin with a step of itemHeight plus itemGap.
 */
package unnamed;

import com.zalsavik.xray.MainMidlet;
import com.zalsavik.xray.MenuCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class IconMenuCanvas extends MenuCanvas {
	
	/**
	 * Row layout in pixels: row i starts at i * (itemHeight + itemGap) + topMargin, so with these
	 * values row 2 starts at 2 * 49 + 20 = 118.
	 */
	protected int itemHeight = 44;
	protected int itemWidth = 44;
	protected int itemGap = 5;
	protected int topMargin = 20;
	protected int textOffset=15;
	
	protected Image[] icons;
	
	public IconMenuCanvas(String backgroundPath, String[] labels, String[] actionClasses,String[] iconNames) {
		super(backgroundPath,labels,actionClasses);
		icons=new Image[iconNames.length];
			
		for (int i = 0; i < iconNames.length; i++) {
			try {
				// A path that fails to load prints the exception and leaves that entry null.
				this.icons[i]=Image.createImage(iconNames[i]);
			} catch (IOException e) {
				System.out.println(e);
			}
						catch(Exception e){
							System.out.println(e);
						}
		}
		
	}
	
	protected void keyPressed(int keyCode) {
		super.keyPressed(keyCode);
	}

	protected void drawItems() {

		Graphics bg = buffer.getGraphics();
		try {
			drawBackground(bg);

			for (int i = 0; i < labels.length; i++) {
				if (i == selectedIndex) {
					MainMidlet.instance.textRenderer.selectFontColor(true);
					
					
					// Labels past the end of icons get text only. A null icon entry throws inside
					// drawIconFrame, and the catch below prints it and draws no further rows.
					if (i < this.icons.length)
						drawIconFrame(icons[i],true,bg, MenuCanvas.labelX
								- 20, i * itemHeight
								+ topMargin + i * itemGap);

				} else {
					MainMidlet.instance.textRenderer.selectFontColor(false);
					if (i < this.icons.length)
						drawIconFrame(icons[i],false,bg, MenuCanvas.labelX
								- 20, i * itemHeight
								+ topMargin + i * itemGap);
				}

				// The text starts textOffset + itemWidth pixels from the left and one lineHeight
				// above the row's middle; for row 2 that is 118 + 22 - lineHeight.
				MainMidlet.instance.textRenderer.drawWrappedText(bg, labels[i], textOffset + itemWidth,
						i * itemHeight + topMargin + i * itemGap + itemHeight / 2
								- MainMidlet.instance.textRenderer.lineHeight, width);
			}
		}
		catch(Exception e){
			System.out.println(e);
		}
	}

	private void drawIconFrame(Image icon,boolean selected, Graphics g, int xPos, int yPos) {
		if(selected){
			g.setColor(0xff0000);
		}
		else{
			g.setColor(0xffffff);	
		}
		
		// The clip is one pixel larger than the frame on each side.
		g.setClip(xPos-1, yPos-1, icon.getWidth()+3, icon.getHeight()+3);
		g.clipRect(xPos-1, yPos-1, icon.getWidth()+3, icon.getHeight()+3);
		
		g.drawLine(xPos-1, yPos-1, xPos+icon.getWidth(), yPos-1);
		g.drawLine(xPos-1, yPos-1, xPos-1, yPos+icon.getHeight());
		g.drawLine(xPos+icon.getWidth(),yPos+icon.getHeight(), xPos+icon.getWidth(), yPos-1);
		g.drawLine(xPos+icon.getWidth(),yPos+icon.getHeight(), xPos-1, yPos+icon.getHeight());
		g.drawImage(icon, xPos, yPos,0);
		// The item text is drawn after the frame, so the whole buffer is drawable again.
		g.setClip(0, 0, width, height);
	}
	
	protected void paint(Graphics g) {
		// draw background
		g.setColor(0x000000);
		g.fillRect(0, 0, width, height);
		// Draw background image
		try {
			g.drawImage(background, getWidth() / 2, getHeight() / 2,
					Graphics.HCENTER | Graphics.VCENTER);
		} catch (Exception e) {
		System.out.println(e);
		}

		drawItems();
		g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

}
