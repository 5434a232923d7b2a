package unnamed;

import com.zalsavik.xray.MainMidlet;

import javax.microedition.lcdui.Graphics;

/**
 * Static screen showing a text over a background image.
 */
public class TextCanvas extends ImageCanvas {
	private String text;
	private static int textX = 0;

	public TextCanvas( String imagePath, String msg ) {
        super(imagePath);
        this.text = msg;
	}

	/**
	 * Keys are ignored; this screen cannot be left with a key.
	 */
	protected void keyPressed( int keyCode ) {
	}

	protected void paint(Graphics g) {
		// The background is loaded from resources again on every paint; if that fails, the text is
		// still drawn on black.
		super.paint(g);
		MainMidlet.instance.textRenderer.selectFontColor( false );
		try{
			// The text starts at the left edge at half the screen height.
			MainMidlet.instance.textRenderer.drawCenteredWrappedText(g,
			text,
			textX,
			getHeight()/2,
			getWidth()-10,getWidth()
			);
		}
		catch(Exception e){System.out.println(e);}
	}

	protected void pointerPressed(int x, int y) {

	}

}
