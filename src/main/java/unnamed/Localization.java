package unnamed;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class stores all strings used in the application,
 * as well as specific format symbols used, for localization
 * purposes. The data is read from .loc resources.
 */
public final class Localization{
	/**
	 * Index bytes read for each string group
	 */
	private static short[][] indexTable;
	/**
	 * String groups read from the table
	 */
	private static String[][] stringGroups;

	/**
	 * List of messages accessed by the getString method
	 */
	private static String[] messages;
	/**
	 * List of keys used in localization
	 */
	private static String[] keys;
	/**
	 * List of values used
	 */
	private static String[] values;

	private static boolean loaded = false;
	/**
	 * Indicates that loading of localized data has failed.
	 */
	private static boolean loadFailed = false;

	///About info, read if present
	public static String aboutLine3 = null,aboutLine2 = null,aboutLine1 = null,aboutHeader = null;

	public static String missingText = "?";
	public static char permilleSign = '\u2030';
	public static char percentSign = '%';
	public static char groupingSeparator = ',';
	public static char decimalSeparator = '.';
	public static char decimalPoint = '.';
	public static char zeroDigit = '0';
	public static char minusSign = '-';
	public static String languageName = "English";//default
	public static String languageCode = "en";//default

	/** Loads the localized strings according on phones current
	 * locale settings. Strings will be loaded from
	 * "microedition.locale".loc or ll.loc if "microedition.locale"
	 * is not supported. If even then nothing can be found,
	 * /en.loc will be loaded from Resources
	 */
	private static void loadLocale(){
		InputStream inL = null,inR = null;
		try
		{
			String locale;
			// Lookup order: full locale name, then its first two characters, then /en.loc.
			if ((locale = System.getProperty("microedition.locale")) != null)
			{
				String s = "/" + locale + ".loc";
				// s.getClass() is String.class, so the leading slash makes the path relative to
				// the JAR root.
				inL = s.getClass().getResourceAsStream(s);
				if (inL == null && locale.length() > 2)
				{
					s = "/" + locale.substring(0, 2) + ".loc";
					inL = s.getClass().getResourceAsStream(s);
				}
			}
			// /en.loc is opened only when no locale file was found.
			if ((inL == null) && ((inR = "/en.loc".getClass().getResourceAsStream("/en.loc")) == null))
			{
				loadFailed = true;
			}
			else
			{
				// read file
				if (inL != null)
				{
					readTable(new DataInputStream(inL));
				}
				else
				{
					readTable(new DataInputStream(inR));
				}
				loaded = true;
				loadFailed = false;
			}

		}catch(Exception e){

			loadFailed = true;
		}
		finally
		{
			// Whichever stream was opened is closed, read or not.
			try
			{
				if (inL != null)
					inL.close();
				if (inR != null)
					inR.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/** Returns the localized string identified by
	 * key.
	 *
	 * @param   key   Key of the string to receive
	 * @return  The requested localized string
	 */
	public final static String getString(int key){
		// Loads lazily on first use; after a failure every call returns an empty string and tries
		// loading again.
		if (!loaded)
		{
			loadLocale();
			if (loadFailed)
				return "";
		}

		// key must lie within 0 to messages.length - 1.
		return messages[key];
	}
	/**
	 * Loads the localized strings from the specified resource.
	 * @param   resource  Resource file containing the strings
	 * @throws  IOException If loading failed
	 */
	public static void loadResource(String resource) throws IOException
	{
		// Unlike loadLocale, a missing resource throws instead of falling back.
		InputStream in = resource.getClass().getResourceAsStream(resource);
		if (in == null)
			throw new IOException();

		try
		{
			readTable(new DataInputStream(in));
		}
		finally
		{
			in.close();
		}
	}

	/**
	 * Reads localization data from stream
	 * @param   in     Stream to read from
	 * @throws  IOException   If reading failed
	 */
	public static void readTable(DataInput in) throws IOException
	{
		try
		{
			int i,nwords;
			String buffer[];
			String groupBuffer[][];
			short indexBuffer[][];
			int   nkeys;

			// Stream layout: int count plus that many UTF messages; int count plus UTF key/value
			// pairs; int count of groups; code and name; seven chars; missing text; optional about
			// block.
			nwords   = in.readInt();
			buffer   = new String[nwords];
			for (i=0;i<nwords;i++)
			{
				buffer[i] = in.readUTF();
			}
			// messages is replaced before the rest is read, so a failure later leaves new messages
			// mixed with the previous tables.
			messages = buffer;

			nkeys    = in.readInt();
			buffer   = new String[nkeys];
			String valueBuffer[] = new String[nkeys];
			for (i=0;i<nkeys;i++)
			{
				buffer[i]  = in.readUTF();
				valueBuffer[i] = in.readUTF();
			}
			keys   = buffer;
			values = valueBuffer;

			nwords     = in.readInt();
			groupBuffer   =  new String[nwords][];
			indexBuffer =  new short[nwords][];
			for (i=0;i<nwords;i++)
			{
				// Each group holds up to 255 strings followed by nstrings - 1 unsigned byte
				// indices, each from 0 to 255.
				int nstrings = in.readUnsignedByte();
				buffer     =  new String[nstrings];
				for (int j=0;j<nstrings;j++)
				{
					buffer[j] = in.readUTF();
				}
				//indices are only stored in groups[1..]
				short[] indiceBuffer = new short[nstrings-1];
				// nstrings of 0 makes the array size -1; the NegativeArraySizeException is rethrown
				// as IOException below.
				for (int j=0;j<nstrings-1;j++)
				{
					indiceBuffer[j] = (short) in.readUnsignedByte();
				}
				groupBuffer[i] = buffer;
				indexBuffer[i] = indiceBuffer;
			}
			indexTable = indexBuffer;
			stringGroups     = groupBuffer;

			languageCode   = in.readUTF();
			languageName   = in.readUTF();

			// read format symbols
			minusSign      = in.readChar();
			zeroDigit      = in.readChar();
			decimalPoint = in.readChar();
			decimalSeparator = in.readChar();
			groupingSeparator   = in.readChar();
			percentSign  = in.readChar();
			permilleSign = in.readChar();
			missingText = in.readUTF();

			// read about info if available
			String header = in.readUTF();
			// An empty header means no about lines follow in the stream.
			if (header.length()>0)
			{
				aboutHeader       = header;
				aboutLine1       = in.readUTF();
				aboutLine2       = in.readUTF();
				aboutLine3      = in.readUTF();
			}
			else
			{
				aboutHeader       = null;
				aboutLine1       = null;
				aboutLine2       = null;
				aboutLine3      = null;
			}

			// Setting loaded keeps getString from replacing this table with the locale lookup.
			loaded = true;
			loadFailed = false;
		}
		catch (IOException ioe)
		{
			throw ioe;
		}
		catch (Exception e)
		{
			// Runtime errors such as a negative count are wrapped so callers handle a single
			// exception type.
			throw new IOException(e.toString());
		}
	}
}
