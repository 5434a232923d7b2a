/*
 * Drives the MIDlet in the emulator to the video screen and checks its player. It checks that the
 * player plays a clip of the expected length and that a menu follows its end. It checks that a
 * host pause and resume restart the player only if it was playing. It checks that opening a
 * resource that is not there shows an alert and leaves no player.
 */
package com.zalsavik.xray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Player;

import org.junit.Test;

public class VideoTest extends RunningMidlet {
	private Object videoCanvas() throws Exception {
		return emulator.staticField("com.zalsavik.xray.MainMidlet", "videoCanvas");
	}

	private Player player() throws Exception {
		return (Player) emulator.get(videoCanvas(), "player");
	}

	/** Opens X-ray, then Hand, and returns the video screen. */
	private Displayable playHand() throws Exception {
		emulator.choose(0);
		emulator.await("ImageMenuCanvas");
		emulator.choose(0);
		return emulator.await("VideoCanvas");
	}

	/** Waits for the menu that the end of the clip pushes. */
	private Displayable menuAfterClip() throws Exception {
		// Polls every 100 ms, at most 100 times (about 10 seconds), until depth() reaches 5, and
		// then awaits the MenuCanvas.
		for (int i = 0; i < 100 && emulator.depth() < 5; i++) {
			Thread.sleep(100);
		}
		return emulator.await("MenuCanvas");
	}

	@Test
	public void handClipPlaysThenTheMainMenuComesBack() throws Exception {
		Displayable video = playHand();
		assertSame(videoCanvas(), video);
		assertEquals(Player.STARTED, player().getState());
		// Durations are in microseconds, so this is a 3-second clip; the stub player computes it
		// as the header's length × 1 000 000 / time scale.
		assertEquals(3000000L, player().getDuration());
		Displayable menu = menuAfterClip();
		assertNotSame(mainMenu, menu);
		assertEquals(5, emulator.depth());
		assertEquals(emulator.string(65), ((String[]) emulator.get(menu, "labels"))[0]);
	}

	@Test
	public void hostPauseStopsTheClipAndResumeStartsOnlyWhatItStopped() throws Exception {
		playHand();
		emulator.access().pauseApp();
		assertEquals(Player.PREFETCHED, player().getState());
		emulator.access().startApp();
		assertEquals(Player.STARTED, player().getState());
		menuAfterClip();
		emulator.access().pauseApp();
		emulator.access().startApp();
		// The clip has ended, so the player was not started when the pause came, and the resume
		// must leave it prefetched.
		assertEquals(Player.PREFETCHED, player().getState());
	}

	@Test
	public void missingClipShowsAnAlertAndLeavesNoPlayer() throws Exception {
		Object canvas = videoCanvas();
		canvas.getClass().getMethod("open", new Class[] {String.class}).invoke(canvas, new Object[] {"resource:/missing.3gp"});
		emulator.await("Alert");
		assertNull(player());
	}
}
