package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas {
	/**
	 * Cancelled by the StartupTask once it has run.
	 */
	Timer timer = new Timer();
	/**
	 * Read after setFullScreenMode in the constructor, so these are the full-screen sizes.
	 */
	private int screenWidth;
	private int screenHeight;
	private String imageName;

	public SplashCanvas(String imageName) {
		this.imageName = imageName;
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
	}

	protected void keyPressed(int keyCode) {

	}


	protected void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);

		// Draw background image
		Image image = null;

		try {
			
			
			// The image is loaded again from the resource on every paint.
			image = Image.createImage("/" + imageName);
			g.drawImage(image, getWidth() / 2, getHeight() / 2,
					Graphics.HCENTER | Graphics.VCENTER);
		} catch (Exception e) {
			System.out.println(e);
		}
	
	
	}

	protected void pointerPressed(int x, int y) {
		
	}

	protected void showNotify() {
		// Start Timer to display central image for 1.5 seconds. The system calls this each time the
		// canvas is shown.
		timer.schedule(new StartupTask(this), 1500);
	}

}
