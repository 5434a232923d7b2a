/*
 * Checks Localization's table reader and its locale fallback. readTable must throw IOException on
 * a truncated copy of the bundled English table and on a hand-built table with one empty string
 * group. With the loaded flag cleared, getString is expected to read the file for the device
 * locale, and to give the English text when the locale has no file.
 */
package com.zalsavik.xray;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.microemu.app.util.MIDletSystemProperties;

import unnamed.Localization;

public class LocalizationTest {
	/**
	 * Any read that completes fails the test; only an IOException lets it pass.
	 */
	private static void assertRejected(byte[] table) {
		try {
			Localization.readTable(new DataInputStream(new ByteArrayInputStream(table)));
			fail("table was read");
		} catch (IOException expected) {
		}
	}

	@Test
	public void truncatedOrMalformedTablesThrowIOException() throws Exception {
		InputStream in = getClass().getResourceAsStream("/en.loc");
		// The buffer is sized by available(), so the test relies on that covering the whole
		// resource.
		byte[] english = new byte[in.available()];
		new DataInputStream(in).readFully(english);
		// Cutting the last 10 bytes ends the table early; the resource must be longer than 10
		// bytes.
		byte[] truncated = new byte[english.length - 10];
		System.arraycopy(english, 0, truncated, 0, truncated.length);
		assertRejected(truncated);

		// one string group that holds no strings
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(0);
		out.writeInt(0);
		out.writeInt(1);
		out.writeByte(0);
		assertRejected(bytes.toByteArray());
	}

	@Test
	public void withNoTableGetStringReadsTheLocaleFileThenEnglish() throws Exception {
		Emulator emulator = new Emulator();
		try {
			emulator.mainMenu();
			// Clearing the static flag by reflection makes the next getString load again, under
			// the locale set just after.
			emulator.field("unnamed.Localization", "loaded").setBoolean(null, false);
			MIDletSystemProperties.setProperty("microedition.locale", "de-CH");
			assertEquals("Beenden", emulator.string(9));
			emulator.field("unnamed.Localization", "loaded").setBoolean(null, false);
			MIDletSystemProperties.setProperty("microedition.locale", "pt-BR");
			assertEquals("Exit", emulator.string(9));
		} finally {
			emulator.close();
		}
	}
}
