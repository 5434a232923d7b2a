package com.zalsavik.xray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

public class StartupTest extends RunningMidlet {
	@Test
	public void splashLeadsToTheMainMenuWithTheBacklightOn() throws Exception {
		assertEquals(Arrays.asList(new String[] {"X-ray", "Help", "About", "Language", "Exit"}),
				Arrays.asList((String[]) emulator.get(mainMenu, "labels")));
		assertEquals(100, ((Integer) emulator.staticField("com.nokia.mid.ui.DeviceControl", "lightLevel")).intValue());
	}

	@Test
	public void splashesSwitchScreensOnlyOnceShown() throws Exception {
		emulator.call("createSplashScreen", new Class[0], new Object[0]);
		Thread.sleep(2500);
		assertSame(mainMenu, emulator.current());
	}
}
