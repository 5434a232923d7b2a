package unnamed;

import com.zalsavik.xray.MainMidlet;

import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Control;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.FramePositioningControl;
import javax.microedition.media.control.RateControl;
import javax.microedition.media.control.VideoControl;
import javax.microedition.media.control.VolumeControl;

/**
 * A Videocanvas
 */
public class VideoCanvas extends BaseCanvas implements CommandListener, PlayerListener
{
	//Media player and controls
	public Player player;
	public byte[] frameData;
	public Image image, buffer;
	/**
	 * Public so MainMidlet can drop these references when it replaces the canvas.
	 */
	public VolumeControl volumeControl;
	public RateControl rateControl;
	public VideoControl videoControl;
	public FramePositioningControl framePositioning;
	//State signifiers
	private boolean paused;
	private boolean closed;
	private long mediaDuration;
	private long lastPosition;
	public InputStream resourceStream;
	//Width and Height for the video screen
	private int screenWidth;
	private int screenHeight;
	private int displayWidth;
	private int displayHeight;
	//Commands
	private Command backCommand;
	private Command playCommand;
	private Command pauseCommand;
	//The owning midlet
	private final MainMidlet midlet;

	/**
	 * Constructor
	 */
	public VideoCanvas(MainMidlet app)
	{
		midlet = app;
		player = null;
		setFullScreenMode(true);
		paused = false;
		closed = false;
		lastPosition = -1;
		backCommand = new Command("Back", Command.BACK, 1);
		playCommand = new Command("Play", Command.ITEM, 1);
		pauseCommand = new Command("Pause", Command.ITEM, 10);
		// Captured once here; open and paint use these values.
		screenWidth = getWidth();
		screenHeight = getHeight();
		displayWidth = screenWidth;
		displayHeight = screenHeight;
		//Add the listener for out commands
		setCommandListener(this);
	}

	/**
	 * The standard command event handler
	 * @param c The fired command
	 * @param d The command parent
	 */
	public void commandAction(Command c, Displayable d)
	{
		// The back command closes the player but leaves this screen in place.
		if(d == this)
		{
			if(c == backCommand)
			{
				close();
			}
			else if(c == pauseCommand)
			{
				removeCommand(pauseCommand);
				addCommand(playCommand);
				stopPlayback();
			}
			else if(c == playCommand)
			{
				play();
				removeCommand(playCommand);
				addCommand(pauseCommand);
			}
		}
	}

	/**
	 * Media receiver for player signals
	 * @param player The player
	 * @param event The event name
	 * @param eventData The event data
	 */
	public void playerUpdate(Player player, String event, Object eventData)
	{
		// Rewinding to 0 and stopping makes the next play start from the beginning. If that fails,
		// the main menu is pushed even when suppressMenu is set.
		if(event == PlayerListener.END_OF_MEDIA)
		{
			try
			{
				player.setMediaTime(0);
				player.stop();
				if(!MainMidlet.suppressMenu)
				{
					MainMidlet.instance.pushScreen(MainMidlet.instance.createMainMenu());
				}
			}
			catch(MediaException me)
			{
				MainMidlet.instance.pushScreen(MainMidlet.instance.createMainMenu());
			}
		}
	}

	/**
	 * Open the requested source
	 * @param source The source name
	 */
	public void open(String source)
	{
		System.gc();
		String test = "0";
		try
		{
			// Create a Player that plays the requested source and
			// register this as the player listener.
			synchronized(this)
			{
				// An existing player is reused, so a second open with another source keeps the
				// first media.
				if(player == null)
				{
					if(source.startsWith("resource:"))
					{
						// Strips the "resource:" prefix to get a path inside the jar; the stream
						// is kept in a field so MainMidlet can drop it.
						resourceStream = getClass().getResourceAsStream(source.substring("resource:".length()));
						player = Manager.createPlayer(resourceStream, "video/3gpp");
					}
					else
					{
						player = Manager.createPlayer(source);
					}
					player.addPlayerListener(this);
				}
			}
			// getControl and getControls need a realized player.
			player.realize();
			// Keep a reference to the video control and get its size.
			videoControl = (VideoControl)player.getControl("VideoControl");
			if(videoControl != null)
			{
				// USE_DIRECT_VIDEO renders onto this Canvas, which is why paint only clears the
				// screen.
				videoControl.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, this);
				int w = videoControl.getSourceWidth();
				int h = videoControl.getSourceHeight();
				videoControl.setDisplayFullScreen(true);
				videoControl.setDisplaySize(screenWidth, screenHeight);
				videoControl.setDisplayLocation(0,0);
				videoControl.setVisible(true);
			}
			// Cycle through the Player controls, looking for controls
			// we support.
			Control[] ctrls = player.getControls();
			for(int i = 0; i < ctrls.length; i++)
			{
				if(ctrls[i] instanceof VolumeControl)
					volumeControl = (VolumeControl)ctrls[i];
				if(ctrls[i] instanceof RateControl)
					rateControl = (RateControl)ctrls[i];
				if(ctrls[i] instanceof FramePositioningControl)
					framePositioning = (FramePositioningControl)ctrls[i];
			}
			// Prefetching acquires media resources early, so start has less to do.
			player.prefetch();
			// Only audio-only content gets the pause command.
			if(videoControl == null)
				/** If no videoControl, there is only an
				 * audio track in this content.
				 */
				addCommand(pauseCommand);
		}
		catch(Exception pe)
		{
			// Any failure shows an alert with the exception and then closes the player, leaving
			// player null.
			Display.getDisplay(MainMidlet.instance).
			setCurrent(new Alert("error", source.substring("resource:".length()) + " -"+ test +"- " + pe.toString(),
					null, AlertType.INFO));
			close();
		}
	}

	/**
	 * Start playing out opened screen
	 */
	public void play()
	{
		if(player == null)
			return;
		try
		{
			// getDuration may return Player.TIME_UNKNOWN; it is read before start.
			mediaDuration = player.getDuration();
			player.start();
		}
		catch(Exception me)
		{
			Display.getDisplay(MainMidlet.instance).
			setCurrent(new Alert("error", me.toString(),
					null, AlertType.INFO));
			System.err.println(me);
			close();
		}
	}

	/**
	 * Stop a started player, remembering it in paused
	 */
	public void pause()
	{
		if(player != null && player.getState() == Player.STARTED)
		{
			stopPlayback();
			paused = true;
		}
	}

	/**
	 * Start the player again if pause stopped it
	 */
	public void resume()
	{
		if(paused)
		{
			paused = false;
			play();
		}
	}

	/**
	 * Close out the video screen
	 */
	public synchronized void close()
	{
		synchronized(this)
		{
			stopPlayback();
			// Always deallocate resources when not needed.
			if(player != null)
			{
				player.close();
				player = null;
			}
		}
	}

	/**
	 * Stop the video
	 */
	public void stopPlayback()
	{
		// A stop failure shows an alert but keeps the player open.
		if(player != null)
		{
			try
			{
				//Stop the video
				player.stop();
			}
			catch(MediaException me)
			{
				Display.getDisplay(MainMidlet.instance).
				setCurrent(new Alert("error", me.toString(),
						null, AlertType.INFO));
				System.err.println(me);
			}
		}
	}

	public void paint(Graphics g)
	{
		//Clear the screen
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);
	}
}
