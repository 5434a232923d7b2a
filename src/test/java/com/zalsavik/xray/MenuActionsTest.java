/*
 * Drives the running MIDlet through its menus with simulated key presses, then checks the screen
 * reached, its labels or text, and the depth of the screen stack. Labels, texts and indexes are
 * read from private fields by reflection, so renaming those fields breaks these tests. Each test
 * starts from the main menu that RunningMidlet waits for, and choose(n) presses DOWN n times, then
 * FIRE.
 */
package com.zalsavik.xray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class MenuActionsTest extends RunningMidlet {
	private List labels(Object menu) throws Exception {
		return Arrays.asList((String[]) emulator.get(menu, "labels"));
	}

	private int selected() throws Exception {
		return ((Integer) emulator.get(emulator.current(), "selectedIndex")).intValue();
	}

	@Test
	public void selectionWrapsAndFireRunsTheSelectedItem() throws Exception {
		// UP on the first of five items wraps to the last, index 4, and DOWN there wraps back to
		// 0.
		emulator.press(Canvas.UP);
		assertEquals(4, selected());
		emulator.press(Canvas.DOWN);
		assertEquals(0, selected());
		// Item 1 of the main menu is Help, whose action pushes the help MenuCanvas.
		emulator.choose(1);
		Object help = emulator.await("MenuCanvas");
		assertEquals(Arrays.asList(new String[] {"Hand help", "Skull help", "Back"}), labels(help));
	}

	@Test
	public void xrayOpensTheVideoMenuAndBackReturns() throws Exception {
		emulator.choose(0);
		Object videoMenu = emulator.await("ImageMenuCanvas");
		assertEquals(Arrays.asList(new String[] {"Hand", "Skull", "Back"}), labels(videoMenu));
		// Back is item 2 and pops the video menu, so the stack again holds only the intro video
		// and the main menu, a depth of 2.
		emulator.choose(2);
		emulator.await("MenuCanvas");
		assertSame(mainMenu, emulator.current());
		assertEquals(2, emulator.depth());
	}

	@Test
	public void handHelpScrollsAndAnyOtherKeyReturns() throws Exception {
		emulator.choose(1);
		Displayable help = emulator.await("MenuCanvas");
		emulator.choose(0);
		Object text = emulator.await("ScrollingTextCanvas");
		// The hand help text is two strings joined by " \n\n ".
		assertEquals(emulator.string(4) + " \n\n " + emulator.string(5), emulator.get(text, "text"));
		assertFalse(((Boolean) emulator.get(text, "centered")).booleanValue());
		emulator.paint();
		// DOWN moves scrollLine from 0 to 1 and UP moves it back to 0.
		emulator.press(Canvas.DOWN);
		assertEquals(1, ((Integer) emulator.get(text, "scrollLine")).intValue());
		emulator.press(Canvas.UP);
		assertEquals(0, ((Integer) emulator.get(text, "scrollLine")).intValue());
		// LEFT is neither UP nor DOWN and is expected to return to the same help menu object.
		emulator.press(Canvas.LEFT);
		emulator.await("MenuCanvas");
		assertSame(help, emulator.current());
	}

	@Test
	public void textScreensDrawTheirTextWithoutBackgroundOrGlyph() throws Exception {
		// One screen is built directly with a background named missing.png; two come from
		// createTextScreen, left-aligned and centred, and their text holds the character U+2019.
		Object[] screens = {
			emulator.create("unnamed.ScrollingTextCanvas", new Class[] {String.class, String.class, boolean.class},
					new Object[] {"missing.png", "Hand\nSkull", Boolean.FALSE}),
			emulator.call("createTextScreen", new Class[] {String.class, boolean.class},
					new Object[] {"Don\u2019t\nmove", Boolean.FALSE}),
			emulator.call("createTextScreen", new Class[] {String.class, boolean.class},
					new Object[] {"Don\u2019t\nmove", Boolean.TRUE})
		};
		for (int i = 0; i < screens.length; i++) {
			emulator.show(screens[i]);
			emulator.paint();
			// After one paint, textHeight must read 1 for each screen; the message names the index
			// that failed.
			assertEquals("screen " + i, 1, ((Integer) emulator.get(screens[i], "textHeight")).intValue());
		}
	}

	@Test
	public void iconMenuLabelsInTheDeviceFontAreNotCutByTheIcons() throws Exception {
		Object font = emulator.get(emulator.midlet, "textRenderer");
		// fontError is set on the shared renderer that every menu draws its labels with.
		font.getClass().getField("fontError").setBoolean(font, true);
		// It gets the same labels, actions and icons as createVideoMenu, so only the canvas class
		// differs.
		Object menu = emulator.create("unnamed.IconMenuCanvas",
				new Class[] {String.class, String[].class, String[].class, String[].class},
				new Object[] {"imgMenuBG.png", new String[] {"Hand", "Skull", "Back"},
					new String[] {"com.zalsavik.xray.playHandVideoAction", "com.zalsavik.xray.playSkullVideoAction",
						"com.zalsavik.xray.backAction"},
					new String[] {"/imgHand.png", "/imgSkull.png"}});
		emulator.show(menu);
		emulator.paint();
		// Below the Skull icon's frame, where the lower half of the Back label lies
		int[] rgb = new int[50 * 12];
		((Image) emulator.get(menu, "buffer")).getRGB(rgb, 0, 50, 59, 131, 50, 12);
		// The first pixel counts as background; any pixel that differs counts as ink, and at least
		// one must.
		int background = rgb[0];
		int ink = 0;
		for (int i = 0; i < rgb.length; i++) {
			if (rgb[i] != background) {
				ink++;
			}
		}
		assertTrue(ink > 0);
	}

	@Test
	public void aboutShowsTheDisclaimerAndTheCredits() throws Exception {
		// About is item 2; its first entry shows the disclaimer centred, and FIRE returns to the
		// about menu.
		emulator.choose(2);
		emulator.await("MenuCanvas");
		emulator.choose(0);
		Object disclaimer = emulator.await("ScrollingTextCanvas");
		assertEquals(emulator.string(7), emulator.get(disclaimer, "text"));
		assertTrue(((Boolean) emulator.get(disclaimer, "centered")).booleanValue());
		emulator.press(Canvas.FIRE);
		emulator.await("MenuCanvas");
		emulator.choose(1);
		Object credits = emulator.await("ScrollingTextCanvas");
		// The credits join strings 20, 22 and 21 in that order.
		assertEquals(emulator.string(20) + " \n\n " + emulator.string(22) + " \n\n " + emulator.string(21),
				emulator.get(credits, "text"));
	}

	@Test
	public void germanRebuildsTheMainMenu() throws Exception {
		emulator.choose(3);
		Object languages = emulator.await("MenuCanvas");
		assertEquals(Arrays.asList(new String[] {"English", "Deutsch", "Fran\u00e7ais", "Espa\u00f1ol", "Italiano"}),
				labels(languages));
		// The stack holds the intro video, the main menu and the language menu.
		assertEquals(3, emulator.depth());
		emulator.choose(1);
		// Choosing German leaves a new main menu on top at depth 2, so the old main menu and the
		// language menu are both gone.
		assertNotSame(mainMenu, emulator.current());
		assertEquals(Arrays.asList(new String[] {"R\u00f6ntgen", "Hilfe", "Info", "Sprache", "Beenden"}),
				labels(emulator.current()));
		assertEquals(2, emulator.depth());
	}

	@Test
	public void exitDestroysTheMidlet() throws Exception {
		emulator.choose(4);
		// Waits up to ten seconds for the host to drop the MIDlet.
		for (int i = 0; i < 200 && MIDletBridge.getCurrentMIDlet() == emulator.midlet; i++) {
			Thread.sleep(50);
		}
		assertNotSame(emulator.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
