package com.zalsavik.xray;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

public class StartupTest {
	private Emulator emulator;

	@After
	public void close() throws Exception {
		emulator.close();
	}

	@Test
	public void splashLeadsToTheMainMenuWithTheBacklightOn() throws Exception {
		emulator = new Emulator();
		Object menu = emulator.mainMenu();
		assertEquals(Arrays.asList(new String[] {"X-ray", "Help", "About", "Language", "Exit"}),
				Arrays.asList((String[]) emulator.get(menu, "labels")));
		assertEquals(100, ((Integer) emulator.staticField("com.nokia.mid.ui.DeviceControl", "lightLevel")).intValue());
	}
}
