package com.zalsavik.xray;

import javax.microedition.lcdui.Displayable;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the MIDlet before each test and waits for its main menu; ends it after.
 */
public abstract class RunningMidlet {
	protected Emulator emulator;
	protected Displayable mainMenu;

	@Before
	public void start() throws Exception {
		emulator = new Emulator();
		mainMenu = emulator.mainMenu();
	}

	@After
	public void close() throws Exception {
		emulator.close();
	}
}
