package unnamed;

import com.zalsavik.xray.MainMidlet;

import java.util.EmptyStackException;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;

/**
 * This canvas blinks a loading message for a couple of seconds to show the app is starting
 */
public class LoadingCanvas extends BaseCanvas implements Runnable
{
	private Timer timer;
	//The screen dimensions
	private int screenWidth;
	private int screenHeight;
	//The image resource
	private String imageName;
	//The loading message
	private String message = Localization.getString(64);
	private String suppress = "                 ";
	//The tick count
	private int tick = 0;
	private boolean blink = false;
	//The runnable
	private Thread self;
	private boolean running = true;

	//Constructor
	public LoadingCanvas(String imgName)
	{
		//Always full screen
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
		imageName = imgName;
		// The thread starts in the constructor, whether or not the canvas is on screen yet.
		self = new Thread(this);
		self.start();
	}

	protected void keyPressed(int keyCode)
	{
	}

	protected void paint(Graphics graphics)
	{
		//Draw the screen
		//Set the color to the background color
		graphics.setColor(0);
		//Fill the entire screen
		graphics.fillRect(0, 0, screenWidth, screenHeight);
		//Change the clip
		graphics.clipRect(0, 0, screenWidth, screenHeight);
		graphics.setClip(0, 0, screenWidth, screenHeight);
		// The message shows on every other tick, giving a one-second blink.
		if(blink)
		{
			MainMidlet.instance.textRenderer.drawCenteredWrappedText(
					graphics, message, 0, this.getHeight() / 2, this.getWidth() - 5, this.getWidth());
		}
	}

	protected void pointerPressed(int x, int y)
	{
	}

	protected void showNotify()
	{
		//The timer runs only while the canvas is shown
		timer = new Timer();
	}

	protected void hideNotify()
	{
		timer.cancel();
	}

	public void run()
	{
		try
		{
			while(running)
			{
				//Check if the loading time is over
				if(tick == 10)
				{
					//Stop the loop
					running = false;
					try
					{
						// When the menu is suppressed, the screen stays and pendingMenu records
						// that a menu is still owed.
						if(!MainMidlet.suppressMenu)
						{
							//Go back
							MainMidlet.instance.popScreen();
						}
						else
						{
							MainMidlet.pendingMenu = true;
						}
						// The video starts on both paths.
						MainMidlet.videoCanvas.play();
					}
					catch(EmptyStackException e)
					{
						// Pushed onto the stack directly, without being shown.
						MainMidlet.instance.screenStack.push(new Alert("Empty Display", "Please try again.", null, AlertType.WARNING));
						synchronized(MainMidlet.instance)
						{
							MainMidlet.instance.notify();
						}
					}
				}
				//Toggle the blink state
				tick ++;
				if(blink)
				{
					blink = false;
				}
				else
				{
					blink = true;
				}
				System.out.println("repaint");
				repaint();
				Thread.sleep(1000);
			}
		}
		catch(InterruptedException ie)
		{
			//Stop the widget
			self = null;
			System.out.println(ie);
		}
	}
}
