/*
 * Shows a long text over a background and scrolls it one line at a time. keyPressed moves
 * scrollLine within a limit taken from textHeight, which paint sets to the line count the renderer
 * returns, so the limit always comes from the previous paint. Any key other than up or down pops
 * this screen. paint shows scroll arrows while the text is long and not at its end, and otherwise
 * shows the localized string 3 at the bottom right.
 */
package unnamed;

import com.zalsavik.xray.MainMidlet;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Text screen scrolled line by line with the up and down keys;
 * any other key returns to the previous screen.
 */
public class ScrollingTextCanvas extends BaseCanvas {
	private Timer scrollTimer;
	private int width,height;
	/**
	 * Count of wrapped lines from the last paint, not pixels.
	 */
	private int textHeight = 0;
	private String imagePath;
	private int scrollLine = 0;
	private boolean centered = false;
	private String text;
	private static int textX = 5;
	private static int margin = 5;
	private Image background,upArrow,downArrow;
	private boolean atBottom = false;

	public ScrollingTextCanvas( String imagePath, String msg, boolean center ) {
        setFullScreenMode(true);

        width = getWidth();
        height = getHeight();
        this.imagePath = imagePath;
        this.text = msg;
        centered = center;
		try{
			background = Image.createImage("/"+this.imagePath);
			upArrow = Image.createImage ("/arrowUp.png");
			downArrow = Image.createImage("/arrowDown.png");
		} catch (IOException ex){
			background = null;
			upArrow = null;
		}
	}

	protected void keyPressed( int keyCode ) {
		int gameAction;
		try {
            gameAction = getGameAction(keyCode);

        } catch (Exception e) {
            gameAction = keyCode;
        }

		switch(gameAction){
			case Canvas.UP:
				if (scrollLine > 0){
					scrollLine--;
					atBottom = false;
				}
		    break;
			case Canvas.DOWN:
				// Scrolling stops once half a screen of lines is left: with a 320 pixel screen, 16
				// pixel lines and 30 text lines, the limit is 30 - 10 = 20.
				if (scrollLine < textHeight - (getHeight()/MainMidlet.instance.textRenderer.lineHeight)/2){
					scrollLine++;
				} else {
					// Set only by a down press at the limit and cleared by an up press.
					atBottom = true;
				}

			break;
			default:
			MainMidlet.instance.popScreen();
			break;
		}

		repaint();
	}

	protected void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0,0,width,height);
		try{
			// A background that failed to load leaves the text on black.
			if (background != null)
				g.drawImage(background,getWidth()/2,getHeight()/2,Graphics.HCENTER | Graphics.VCENTER);
			MainMidlet.instance.textRenderer.selectFontColor( false );
			if (centered){
				// At scrollLine 0 the text starts two lines below the top; each scrolled line
				// moves it up one line height.
				textHeight = MainMidlet.instance.textRenderer.drawCenteredWrappedText(
					g,
								text,
								textX,
								-(scrollLine-2)*MainMidlet.instance.textRenderer.lineHeight,
								getWidth()-20,getWidth());
			} else {
			textHeight = MainMidlet.instance.textRenderer.drawWrappedText(
					g,
								text,
								textX,
								-(scrollLine-2)*MainMidlet.instance.textRenderer.lineHeight,
								getWidth()-10
							);
			}
			// With 20 lines fitting on screen, texts of 14 lines or more get arrows; shorter ones
			// show only the bottom label.
			if (!atBottom && textHeight + 6 >= height/MainMidlet.instance.textRenderer.lineHeight){
				if (scrollLine <= 0){
					g.clipRect(0,0,width,height);
					g.setClip(0,0,width,height);
					g.drawImage(downArrow,width-upArrow.getWidth(),height-upArrow.getHeight(),Graphics.TOP | Graphics.LEFT);
				}

				if (scrollLine > 0){
					g.clipRect(0,0,width,height);
					g.setClip(0,0,width,height);
					g.drawImage(upArrow,width-upArrow.getWidth(),0,Graphics.TOP | Graphics.LEFT);
					g.clipRect(0,0,width,height);
					g.setClip(0,0,width,height);
					g.drawImage(downArrow,width-upArrow.getWidth(),height-upArrow.getHeight(),Graphics.TOP | Graphics.LEFT);
				}

			} else {

				MainMidlet.instance.textRenderer.drawString(	g,
										Localization.getString(3),
										width - MainMidlet.instance.textRenderer.stringWidth(Localization.getString(3)),
										height-MainMidlet.instance.textRenderer.lineHeight);

			}
		}
		catch (Exception ex){
			System.out.println(ex);
		}
	}

	protected void pointerPressed(int x, int y) {

	}

	// The timer runs only while the screen is shown.
	protected void showNotify() {
		scrollTimer = new Timer();
	}

	protected void hideNotify() {
		scrollTimer.cancel();
	}

}
