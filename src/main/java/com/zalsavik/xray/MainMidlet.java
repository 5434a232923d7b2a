package com.zalsavik.xray;

import java.io.IOException;
import java.util.Stack;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.BacklightTask;
import unnamed.BitmapFont;
import unnamed.ImageCanvas;
import unnamed.ImageMenuCanvas;
import unnamed.Localization;
import unnamed.ScrollingTextCanvas;
import unnamed.SplashScreen;
import unnamed.TextCanvas;
import unnamed.VideoCanvas;

/**
 * Application main class. MainMidlet is the MIDlet wrapper around the applications
 * UI. It handles screen navigation and creates the screens.
 */
public class MainMidlet extends MIDlet {
	/**
	 * Whether application initialization has occured, to make sure it only occurs once for pause/resume
	 */
	private static boolean started = false;
	/**
	 * Static access to the singleton instance of the midlet
	 */
	public static MainMidlet instance = null;
	/**
	 * Static access to the video canvas
	 */
	public static VideoCanvas videoCanvas = null;
	/**
	 * Timer that keeps the backlight on.
	 */
	static Timer lightTimer;

	/**
	 * BitmapFont instance shared by all the the text based canvases to use
	 */
	public BitmapFont textRenderer;
	/**
	 * Stack of the Displayables shown by the applications. The current screen is always at the top
	 */
	public Stack screenStack;

	/**
	 * Video playback flag
	 */
	public static boolean videoPlaying = false;
	/**
	 * Exit request flag
	 */
	public static boolean exitRequested = false;
	/**
	 * Set while the menu that ends a video or the loading screen must not be shown
	 */
	public static boolean suppressMenu = false;
	/**
	 * Set when that menu was held back by suppressMenu
	 */
	public static boolean pendingMenu = false;

	public MainMidlet() {
		super();
	}

	/**
	 * Called when the application is destroyed. Nothing is released here.
	 *
	 * @param unconditional true if the application MUST
	 * cleanup and release all resources
	 */
	protected void destroyApp(boolean unconditional)
	{
	}

	/**
	 * Pauses the video canvas when the application is paused.
	 */
	protected void pauseApp()
	{
		videoCanvas.pause();
	}

	/**
	 * Initializes the application on the first call and resumes the video
	 * canvas on later calls.
	 */
	protected void startApp()
	{
		// startApp runs again after every resume, so the static flag limits setup to the first
		// call; later calls only resume the current video canvas.
		if ( !started ) {
			started = true;
			// instance must be set before the first pushScreen, which passes it to
			// Display.getDisplay.
			instance = this;
			this.textRenderer = new BitmapFont();
			screenStack = new Stack();
			try {
				// If /en.loc cannot be read, loaded stays false and the first getString call falls
				// back to the locale lookup in loadLocale.
				Localization.loadResource("/en.loc");
			} catch (IOException ex) {
			}
			// The intro video goes on the stack first so it sits under the splash screen; popping
			// the splash reveals it.
			this.pushScreen(this.createIntroVideo());//video canvas
			this.pushScreen(this.createSplashScreen());//splash screen
			lightTimer = new Timer();
			// First run is immediate, then every 5000 ms.
			lightTimer.schedule(new BacklightTask(this), 0, 5000);
		} else {
			videoCanvas.resume();
		}
	}
	
	/**
	 * Shows the screen below the removed one; the stack must hold at least two screens, or peek
	 * throws EmptyStackException.
	 */
	public void popScreen(){
		screenStack.pop();
		Display.getDisplay(instance).setCurrent((Displayable)screenStack.peek());
		System.gc();
	}

	/**
	 * Removes the top screen without changing what is displayed.
	 */
	public void discardScreen() {
		screenStack.pop();
		System.gc();
	}

	/**
	 * d must be a Canvas, or the cast throws ClassCastException.
	 */
	public void pushScreen(Displayable d){
		((Canvas)d).repaint();
		screenStack.push(d);
		Display.getDisplay(instance).setCurrent((Displayable)screenStack.peek());
	}
	/**
	 * Generic screen with some image as a static background
	 */
	public Displayable createBackgroundScreen(){
		return new ImageCanvas("imgMenuBG.png");
	}
	///////////MENUS//////////
	public Displayable createMainMenu(){
		// Labels and actions pair by index; MenuCanvas runs actions[selectedIndex] on fire.
		String[] label = {Localization.getString(65),Localization.getString(17),Localization.getString(0),Localization.getString(19),Localization.getString(9)};
		// Full class names, instantiated by reflection, so renaming an action class means updating
		// its string here.
		String[] actions = {
			"com.zalsavik.xray.showXrayMenuAction",//XrayMenu
			"com.zalsavik.xray.showXrayHelpMenuAction",//help menu
			"com.zalsavik.xray.showAboutMenuAction",//about menu
			"com.zalsavik.xray.xrayLanguageAction",//language menu
			"com.zalsavik.xray.exitAction"//exit
		};
		return new MenuCanvas("imgMenuBG.png",label,actions);
	}

	public Displayable createVideoMenu(){
		String[] label = {Localization.getString(66),Localization.getString(68),Localization.getString(3)};
		String[] actions = {
			"com.zalsavik.xray.playHandVideoAction",
			"com.zalsavik.xray.playSkullVideoAction",
			"com.zalsavik.xray.backAction"
		};
		// Two icons for three labels; ImageMenuCanvas draws icons only where i < icons.length, so
		// the back item has none.
		String[] images = {"/imgHand.png","/imgSkull.png"};
		return new ImageMenuCanvas("imgMenuBG.png",label,actions,images);
	}


	public Displayable createHelpMenu(){
		String[] label = {Localization.getString(67),Localization.getString(69),Localization.getString(3)};
		String[] actions ={
			"com.zalsavik.xray.xrayHandHelpAction",
			"com.zalsavik.xray.xraySkullHelpAction",
			"com.zalsavik.xray.backAction"
		};
		return new MenuCanvas("imgMenuBG.png",label,actions);
	}

	public Displayable createAboutMenu(){
		String[] label = {Localization.getString(6),Localization.getString(20),Localization.getString(3)};
		String[] actions = {
			"com.zalsavik.xray.disclaimerHelpAction",
			"com.zalsavik.xray.zalsaVikHelpAction",
			"com.zalsavik.xray.backAction"
		};
		return new MenuCanvas("imgMenuBG.png",label,actions);
	}


	public Displayable createLanguageMenu(){
		String[] label = {
			Localization.getString(8),	//English
			Localization.getString(11),	//German
			Localization.getString(10),	//French
			Localization.getString(64),	//Spanish
			Localization.getString(18)	//Italian
		};
		String[] actions = {
			"com.zalsavik.xray.xrayEnglishAction",
			"com.zalsavik.xray.xrayGermanAction",
			"com.zalsavik.xray.xrayFrenchAction",
			"com.zalsavik.xray.xraySpanishAction",
			"com.zalsavik.xray.xrayItalianAction"
		};
		return new MenuCanvas("imgMenuBG.png",label,actions);
	}
	
	public Displayable createTextScreen(String text, boolean centered) {
		return new ScrollingTextCanvas("imgMenuBG.png",text, centered);
	}

	public Displayable createImageScreen(String msg) {
		return new TextCanvas("imgMenuBG.png",msg);
	}

	public Displayable createIntroVideo(){
		// Kept static so pauseApp, startApp and the video switches reach the current canvas.
		videoCanvas = new VideoCanvas(this);
		return videoCanvas;
	}

	/**
	 * The previous canvas is released and every reference to its player and buffers cleared before
	 * System.gc, so its memory can be reclaimed before the next video loads.
	 */
	public Displayable createHandVideo(){
		videoCanvas.close();
		videoCanvas.player = null;
		videoCanvas.frameData = null;
		videoCanvas.image = null;
		videoCanvas.buffer = null;
		videoCanvas.resourceStream = null;
		videoCanvas = null;
		System.gc();
		videoCanvas = new VideoCanvas(this);
		videoCanvas.open("resource:/XrayHand.3gp");
		return videoCanvas;
	}

	public Displayable createSkullVideo(){
		videoCanvas.close();
		videoCanvas.player = null;
		videoCanvas.frameData = null;
		videoCanvas.image = null;
		videoCanvas.buffer = null;
		videoCanvas.resourceStream = null;
		videoCanvas = null;
		System.gc();
		videoCanvas = new VideoCanvas(this);
		videoCanvas.open("resource:/XraySkull.3gp");
		return videoCanvas;
	}
	
	public Displayable createSplashScreen(){
		return new SplashScreen("imgSplash.png");
	}
	
}
