/*
 * Checks startup: the English main menu after the splash, the backlight level that the timer sets,
 * that splash canvases which are built but never shown leave the screen unchanged, and that a
 * loading screen pushed onto an empty stack keeps ticking.
 */
package com.zalsavik.xray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Stack;

import org.junit.Test;

public class StartupTest extends RunningMidlet {
	@Test
	public void splashLeadsToTheMainMenuWithTheBacklightOn() throws Exception {
		assertEquals(Arrays.asList(new String[] {"X-ray", "Help", "About", "Language", "Exit"}),
				Arrays.asList((String[]) emulator.get(mainMenu, "labels")));
		// lightLevel is a static field read through the MIDlet's class loader.
		assertEquals(100, ((Integer) emulator.staticField("com.nokia.mid.ui.DeviceControl", "lightLevel")).intValue());
	}

	@Test
	public void splashesSwitchScreensOnlyOnceShown() throws Exception {
		emulator.call("createSplashScreen", new Class[0], new Object[0]);
		emulator.create("unnamed.SplashCanvas", new Class[] {String.class}, new Object[] {"imgSplash.png"});
		// 2.5 s is longer than the 1.5 s splash delay, so a timer started at construction would
		// already have replaced the menu.
		Thread.sleep(2500);
		assertSame(mainMenu, emulator.current());
	}

	@Test
	public void loadingScreenWithNothingBelowItKeepsItsThreadToTheEnd() throws Exception {
		((Stack) emulator.get(emulator.midlet, "screenStack")).removeAllElements();
		Object loading = emulator.create("unnamed.LoadingScreen", new Class[] {String.class}, new Object[] {"X-ray"});
		emulator.show(loading);
		// Polls for up to 15 s until tickCount reaches 11.
		for (int i = 0; i < 150 && ((Integer) emulator.get(loading, "tickCount")).intValue() < 11; i++) {
			Thread.sleep(100);
		}
		assertEquals(11, ((Integer) emulator.get(loading, "tickCount")).intValue());
	}
}
