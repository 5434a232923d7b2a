package unnamed;

import com.zalsavik.xray.MainMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static screen showing a text over a background image.
 */
public class TextCanvas extends BaseCanvas {
	private int width,height;
	private String imagePath;
	private String text;
	private static int textY = 0;

	public TextCanvas( String imagePath, String msg ) {
        setFullScreenMode(true);

        width = getWidth();
        height = getHeight();
        this.imagePath = imagePath;
        this.text = msg;
	}

	/**
	 * Keys are ignored; this screen cannot be left with a key.
	 */
	protected void keyPressed( int keyCode ) {
	}

	protected void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0,0,width,height);
		MainMidlet.instance.textRenderer.selectFontColor( false );
		try{
			// The background is loaded from resources again on every paint; if that fails, the
			// text is still drawn on black.
			try{
				g.drawImage(
				Image.createImage("/"+this.imagePath),
				getWidth()/2,
				getHeight()/2,
				Graphics.HCENTER | Graphics.VCENTER);
			}
			catch(Exception e){System.out.println(e);}
			// textY is passed as the x position; the text starts at the left edge at half the
			// screen height.
			MainMidlet.instance.textRenderer.drawCenteredWrappedText(g,
			text,
			textY,
			getHeight()/2,
			getWidth()-10,getWidth()
			);
		}
		catch(Exception e){System.out.println(e);}
	}

	protected void pointerPressed(int x, int y) {

	}

}
