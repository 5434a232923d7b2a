/*
 * Plays a 3GPP video resource full screen through an MMAPI Player and returns to the main menu
 * when it ends. loadVideo must run first: it builds the shared player field from a resource
 * stream, registers this screen as its listener and points its VideoControl at this canvas. play
 * and the Play, Pause and Back commands then start, stop or close that player. play, stopPlayer
 * and close return without acting when the player is null. playerUpdate rewinds and stops the
 * player at end of media, then pushes a new main menu.
 */
package unnamed;

import com.zalsavik.xray.MainMidlet;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.RateControl;
import javax.microedition.media.control.VideoControl;
import javax.microedition.media.control.VolumeControl;

public class VideoScreen extends BaseCanvas implements CommandListener, PlayerListener{

	public Player player;
	public VolumeControl volumeControl;
	public RateControl rateControl;
	public VideoControl videoControl;
	
	private boolean started;
	private boolean ready;
	private long mediaStartTime;
	
	public InputStream stream;
	
	private int screenWidth;
	private int screenHeight;

	private int displayWidth;
	private int displayHeight;

	
	private Command backCommand=new Command("Back", Command.BACK, 1);
	private Command playCommand=new Command("Play", Command.ITEM, 1);
	private Command pauseCommand=new Command("Pause", Command.ITEM, 10);
	
	
	private final MainMidlet midlet;
	

	public VideoScreen(MainMidlet midlet) {
		this.midlet=midlet;
		this.player=null;
		this.started=false;
		this.ready=false;
		this.mediaStartTime=-1;
	
		this.setFullScreenMode(true);

		
		screenWidth = getWidth();
		screenHeight = getHeight();
		
		displayWidth =screenWidth;
		displayHeight = screenHeight;
		
		this.setCommandListener(this);
	}

	// internal method
	void startPlayback() throws Exception {
				// Every failure here closes and nulls the player, then reaches play()'s catch,
				// which shows it; later play() calls return early.
				try {
					// A PREFETCHED or STARTED player goes straight to start(). An UNREALIZED one
					// is only realized here, which leaves start() to prefetch it.
					int state = player.getState();
					if (state == Player.CLOSED) {
						player.prefetch();
					} else if (state == Player.UNREALIZED) {
						player.realize();
					} else if (state == Player.REALIZED) {
						player.prefetch();
					}
	
					player.start();
					// This may throw a MediaException.
				} catch (final MediaException e1) {
					 releasePlayer();
					 throw e1;
				} catch (final SecurityException e2) {
					 releasePlayer();
					 throw e2;
				} catch (final Exception e3) {
					 releasePlayer();
					 throw e3;
				}
			
		return;
	}

	
	public void loadVideo(String url){
		
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream(url),"video/3gpp");
			player.addPlayerListener(this);
			// prefetch on an unrealized player realizes it as well, so the realize call that
			// follows has no state left to change.
			player.prefetch();
			player.realize();
			final VideoControl videoControl=(VideoControl)player.getControl("VideoControl");
			
			
			if (videoControl != null) {

			// Direct video draws onto this canvas, and the display is then pinned to a fixed 176
			// by 144 area at the top-left corner.
			videoControl.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, this);
			videoControl.setDisplayFullScreen(true);
			videoControl.setDisplaySize(176, 144);
			videoControl.setDisplayLocation(0, 0);
			videoControl.setVisible(true);

			}
			} catch (final IOException e4) {
				 // On any failure the player is closed and nulled, so a later play() returns at
				 // once.
				 releasePlayer();
			} catch (final MediaException e1) {
				 releasePlayer();
			} catch (final SecurityException e2) {
				 releasePlayer();
			} catch (final Exception e3) {
				 releasePlayer();
			}
	}
	
	void releasePlayer() {
		if (player != null) {
			player.close();
			player = null;
		}
		
		return;
	}
	
	/**
	 * Processes the high-level event that occurs after a high-level button is
	 * pressed.
	 */
	public void commandAction(Command c, Displayable d) {
		// Commands from other displayables are ignored. Pause and Play each swap themselves for
		// the other on the screen.
		if (d==this && c==backCommand){
			this.close();
		}
		else if(d==this&&c==pauseCommand){
			this.removeCommand(pauseCommand);
			this.addCommand(playCommand);
			this.stopPlayer();
		}
		else if(d==this && c==playCommand){
			this.play();
			this.removeCommand(playCommand);
			this.addCommand(pauseCommand);
		}
	}

	public void playerUpdate(Player player, String event, Object data) {
		if (event == END_OF_MEDIA) {
			try {
				// Rewinding before the stop lets a later play() start the video from the
				// beginning.
				player.setMediaTime(0L);
				player.stop();
				if (!MainMidlet.suppressMenu)
					MainMidlet.instance.pushScreen(MainMidlet.instance.createMainMenu());
				}
             catch (MediaException me) {
            	 // If rewinding or stopping fails, the menu is pushed even when suppressMenu is
            	 // set.
            	 MainMidlet.instance.pushScreen(MainMidlet.instance.createMainMenu());
            }
		}
	}
	
	/**
	 * Starts the playback of the player. Shows an error alert and closes
	 * the player if starting fails.
	 */
	public void play() {
		
		if(player==null) return;
		
		try {
			this.startPlayback();
		} catch (Exception ex1) {
			Display.getDisplay(MainMidlet.instance).setCurrent(
					new Alert("error", ex1.toString(), null, AlertType.INFO));
			System.err.println(ex1);
			close();
		}
	}

	// Stops playback, closes player
	public synchronized void close() {
		// The method is synchronized, and nulling the player makes a second close do nothing.
		stopPlayer();

		if (player != null) {
			player.close();
			player = null;
		}
	}

	/**
	 * Stops playback
	 */
	public void stopPlayer() {
		if (player != null) {
			try {
				player.stop();
			} catch (MediaException ex2) {
				// A failed stop shows an alert but leaves the player open.
				Display.getDisplay(MainMidlet.instance).setCurrent(
						new Alert("error", ex2.toString(), null,
								AlertType.INFO));
				System.err.println(ex2);
			}
		}
	}

	/**
	 * Paints the app
	 */
	
	public void paint(Graphics g) {
		// The canvas itself gets only a black fill; the picture comes from the VideoControl
		// drawing directly on it.
		g.setColor(0x000000);
		g.fillRect(0, 0, screenWidth, screenHeight);
	}

	
}
