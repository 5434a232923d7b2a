package unnamed;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The <code>Localizer</code> is an utility class that makes it easy to use
 * localized strings etc. in MIDP applications. Each application requires
 * one or more localization binary files (with .loc extension) that store
 * the actual localizatin resources. The Localizer includes functionality
 * for loading these files when the application starts.
 */
public final class Localizer {

	private static short[][] indexTable;
	private static String[][] alternateStrings;
	private static String[] strings;
	private static String[] keys;
	private static String[] values;
	private static boolean loaded;
	private static boolean failed;
	
	public static String aboutTitle = null;
	public static String aboutText = null;
	public static String aboutLink = null;
	public static String aboutHeader = null;
	
	public static String unknownMarker = "?";
	
	public static char permilleSign = '\u2030';
	public static char percentSign = '%'; 
	public static char groupingSeparator = ',';
	public static char decimalSeparator = '.';
	public static char monetaryDecimalSeparator = '.';
	public static char zeroDigit = '0';
	public static char minusSign = '-';
	
	public static String languageName = "English";
	public static String languageCode = "en";
	
	/**
	 * Lookup order for locale "en-US": "/en-US.loc", then "/en.loc" from the first two characters,
	 * then "/en.loc" as the default. If none is found, failed is set.
	 */
	private static void loadLocale() {
		InputStream in = null;
		try {
			String locale = System.getProperty("microedition.locale");
			if (locale != null) {
				String fileName = "/" + locale + ".loc";
				in = fileName.getClass().getResourceAsStream(fileName);
				if (in == null && locale.length() > 2) {
					fileName = "/" + locale.substring(0, 2) + ".loc";
					in = fileName.getClass().getResourceAsStream(fileName);
				}
			}
			if (in == null) {
				String fileName = "/en.loc";
				in = fileName.getClass().getResourceAsStream(fileName);
			}
			if (in != null) {
				readTable(new DataInputStream(in));
				loaded = true;
				failed = false;
			} else {
				failed = true;
			}
		} catch (Exception ex) {
			failed = true;
		} finally {
			// The opened stream is closed, read or not.
			try {
				if (in != null) in.close();
			} catch (IOException ex) {
			}
		}
	}
	
	/**
	 * Retrieves a string with the specified index from the current localization file.
	 * @param idx the index of the string to be retrieved. 
	 * @return the localized string.
	 */
	public static final String getString(int idx) {
		// Loading is lazy. After a failure "" is returned and loaded stays false, so every later
		// call tries loading again.
		if (!loaded) {
			loadLocale();
			if (failed) return "";
		}
		// idx is not range checked, so an index past the table throws
		// ArrayIndexOutOfBoundsException.
		return strings[idx];
	}
	
	/**
	 * Reads a binary localization file from the specified resource name. All 
	 * MIDlets can use at least one localization file (e.g. "en.loc" for the
	 * English localization) inside them. Alternatively you can load the data
	 * from an external DataInput (See readTable()).
	 * 
	 * @param name the name of the binary lozalization file.
	 * @exception if the loading from the resource fails.
	 */
	public static void loadFromResource(String name) throws IOException {
		InputStream in = name.getClass().getResourceAsStream(name);
		if (in == null) throw new IOException();
		try {
			readTable(new DataInputStream(in));
		} finally {
			in.close();
		}
	}

	/**
	 * Reads a binary localization file from the specified DataInput.
	 * 
	 * @param in se DataInput from which to read the binary localization file 
	 * @exception if the loading from the DataInput fails.
	 */
	public static void readTable(DataInput in) throws IOException {
		// File layout: a count, then that many UTF strings; a count, then key/value pairs; a
		// count, then groups of an unsigned-byte n with n strings and n-1 byte indices; language
		// code and name; seven format chars; the unknown marker; the about header. The three other
		// about strings follow only when the header is non-empty.
		try {
			int i, len = in.readInt();
			String strs[] = new String[len];
			for (i = 0; i < len; i++)
				strs[i] = in.readUTF();
			// Each table is replaced as soon as it is read. A failure later in the file therefore
			// leaves earlier tables new and later ones old.
			strings = strs;

			len = in.readInt();
			String keys_ [] = new String[len];
			String values_ [] = new String[len];
			for (i = 0; i < len; i++) {
				keys_[i] = in.readUTF();
				values_[i] = in.readUTF();
			}
			keys = keys_;
			values = values_;

			len = in.readInt();
			String altStr[][] = new String[len][];
			short idx[][] = new short[len][];
			for (i = 0; i < len; i++) {
				int j, len2 = in.readUnsignedByte();
				String a[] = new String[len2];
				for (j = 0; j < len2; j++)
					a[j] = in.readUTF();
				// A group with n = 0 makes this a negative size. That error is rethrown below as
				// an IOException.
				short b[] = new short[len2 - 1];
				for (j = 0; j < len2 - 1; j++)
					b[j] = (short) in.readUnsignedByte();
				altStr[i] = a;
				idx[i] = b;
			}
			indexTable = idx;
			alternateStrings = altStr;
			
			languageCode = in.readUTF();
			languageName = in.readUTF();
			
			minusSign = in.readChar();
			zeroDigit = in.readChar();
			monetaryDecimalSeparator = in.readChar();
			decimalSeparator = in.readChar();
			groupingSeparator = in.readChar();
			percentSign = in.readChar();
			permilleSign = in.readChar();
			
			unknownMarker = in.readUTF();
			String header = in.readUTF();
			if (header.length() > 0) {
				aboutHeader = header;
				aboutLink = in.readUTF();
				aboutText = in.readUTF();
				aboutTitle = in.readUTF();
			} else {
				aboutHeader = aboutLink = aboutText = aboutTitle = null;
			}
			loaded = true;
			failed = false;
		} catch (IOException ex) {
			throw ex;
		} catch (Exception ex) {
			// Non-I/O errors are wrapped, so callers only handle IOException.
			throw new IOException(ex.toString());			
		}
	}
}
