package unnamed;

import com.zalsavik.xray.MainMidlet;

import java.util.EmptyStackException;
import java.util.Timer;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;

/**
 * 
 * This class presents an animation on the Canavs surface
 */
public class LoadingScreen extends BaseCanvas implements Runnable{
	private Timer timer;
	private int screenWidth;
	private int screenHeight;
	private String title;
	/**
	 * Read when the screen is created, so this is where Localization may first load its file.
	 */
	private String loadingText=Localization.getString(70);
	
	private String spacer = "                 ";
	
	private int tickCount=0;
	private boolean blinkOn=false;
	
	
	private Thread worker;
	private boolean running=true;
	
	/**
	 * Creates the screen and starts the animation thread.
	 * 
	 * @param title
	 *            The title of the Display
	 */
	public LoadingScreen(String title){
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
		this.title = title;
		this.worker=new Thread(this);
		// The animation thread starts from the constructor, before any caller can configure the
		// screen.
		this.worker.start();
	}

	protected void keyPressed(int keyCode) {
	}

	protected void showNotify() {
		// The timer runs only while the screen is shown.
		timer = new Timer();
	}

	protected void hideNotify() {
		timer.cancel();
	}

	protected void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);

		g.clipRect(0, 0, screenWidth, screenHeight);
		g.setClip(0, 0, screenWidth, screenHeight);
		
		//draw animated text
		if(this.blinkOn)
			 MainMidlet.instance.textRenderer.drawCenteredWrappedText(g, this.loadingText,  0, this.getHeight()/2,this.getWidth()-5,this.getWidth());
	}

	

	protected void pointerPressed(int x, int y) {
		
	}

	

	public void run() {
		try {
			while(running) {
				
				// After 10 one-second ticks, roughly 10 s, the menu is shown, or marked pending
				// while paused. The loader is finished in both cases. One more tick, repaint and
				// sleep run before the loop exits.
				if(tickCount==10){
					this.running=false;
					try {
						if(!MainMidlet.suppressMenu)MainMidlet.instance.popScreen();
						else	{MainMidlet.pendingMenu=true;}
						MainMidlet.videoCanvas.play();
					} catch (EmptyStackException e) {
						MainMidlet.instance.screenStack.push(new Alert("Empty Display", "Please try again.", null,  AlertType.WARNING));
						synchronized (MainMidlet.instance) {
							MainMidlet.instance.notify();
						}
					}
				}
				tickCount++;
				
				// Toggling every tick shows the text only every other second.
				if(this.blinkOn) this.blinkOn=false;
				else this.blinkOn=true;
				
				System.out.println("repaint");
				repaint();
				 Thread.sleep(1000);
		        }
			} catch (InterruptedException e)
	          { worker = null; 
	             System.out.println(e);
	          } 	
	}

}
