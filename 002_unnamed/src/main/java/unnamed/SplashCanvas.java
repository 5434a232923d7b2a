package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SplashCanvas extends Canvas {
	private Timer timer = new Timer();
	/**
	 * Read before setFullScreenMode in the constructor, so these are the sizes at that moment.
	 */
	private int screenWidth = getWidth();
	private int screenHeight = getHeight();
	private String imageName;

	public SplashCanvas(String imageName) {
		this.imageName = imageName;
		setFullScreenMode(true);
		// The system also calls showNotify each time the canvas is shown. Every call schedules
		// another StartupTask.
		showNotify();
	}

	protected void keyPressed(int keyCode) {

	}


	protected void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);

		// Draw background image
		Image image = null;
		Image logo = null;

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
		// Start Timer to display central image for 1.5 seconds
		timer.schedule(new StartupTask(this), 1500);
	}

}
