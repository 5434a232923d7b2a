/*
 * Paints the screen black, then draws the named image from the jar root centred, on every paint.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Generic screen with some image as a static background.
 */
public class ImageCanvas extends BaseCanvas {
	private int width,height;
	private String imagePath;

	public ImageCanvas( String imagePath ) {
		setFullScreenMode(true);

		// Read after setFullScreenMode, so the black fill covers the full-screen size.
		width = getWidth();
		height = getHeight();
		this.imagePath = imagePath;
	}

	protected void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0,0,width,height);
		try{
			// The image is created from the resource again on each paint; a load failure is
			// printed and leaves only the black fill.
			g.drawImage(
			Image.createImage("/"+this.imagePath),
			getWidth()/2,
			getHeight()/2,
			Graphics.HCENTER | Graphics.VCENTER);
		}
		catch(Exception e){System.out.println(e);}
	}

}
