package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 *  The Splash screen canvas
 */
public class SplashScreen extends Canvas
{
	//The timeout, cancelled by the task once it has run
	Timer timer = new Timer();
	//The screen dimensions
	private int screenWidth = this.getWidth();
	private int screenHeight = this.getHeight();
	//The image path
	private String imagePath;

	//Constructor
	public SplashScreen(String img)
	{
		imagePath = img;
		setFullScreenMode(true);
	}

	protected void keyPressed(int keyCode)
	{
	}

	protected void paint(Graphics graphics)
	{
		//Render the background
		graphics.setColor(0xffffff);
		// Fixed 360 by 360 fill, independent of the screen size.
		graphics.fillRect(0, 0, 360, 360);
		Image bgImage = null;
		try
		{
			// The image is reloaded from the jar root on every paint.
			bgImage = Image.createImage("/" + imagePath);
			graphics.drawImage(bgImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
		}
		catch(Exception ex)
		{
			System.out.println(ex);
		}
	}

	protected void pointerPressed(int x, int y)
	{
	}

	protected void showNotify()
	{
		//Schedule a 1.5 seconds run; MIDP calls this each time the canvas is shown
		timer.schedule(new SplashTask(this), 1500);
	}
}
