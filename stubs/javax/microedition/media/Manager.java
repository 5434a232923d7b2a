/*
 * Stand-in for the phone's JSR-135 video player, which microemu-jsr-135 would bring and Maven
 * Central does not serve. It comes before MicroEmulator on the class path and replaces its
 * audio-only Manager. Its player reads a 3GPP clip's length from the clip's movie header and
 * runs through the JSR-135 states and events for that time; it shows no picture.
 */
package javax.microedition.media;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import javax.microedition.media.control.VideoControl;

/**
 * Each ClipPlayer's state, position and startedAt are guarded by its own lock, which its timer's
 * Event tasks also take. So an END_OF_MEDIA that fires after stop or setMediaTime finds the player
 * not started and posts nothing.
 */
public final class Manager {
	private static final String VIDEO_3GPP = "video/3gpp";

	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
		if (stream == null) {
			throw new IllegalArgumentException("stream is null");
		}
		// A null type is refused here, unlike JSR-135, where the Manager then tries to work out
		// the content type itself.
		if (!VIDEO_3GPP.equals(type)) {
			throw new MediaException("unsupported content type: " + type);
		}
		return new ClipPlayer(stream);
	}

	/**
	 * The stand-in reaches no media through a locator.
	 */
	public static Player createPlayer(String locator) throws IOException, MediaException {
		if (locator == null) {
			throw new IllegalArgumentException("locator is null");
		}
		throw new MediaException("cannot open " + locator);
	}

	private static final class ClipPlayer implements Player {
		private final InputStream stream;
		private final Vector listeners = new Vector();
		private final VideoDisplay display = new VideoDisplay();
		private Timer timer;
		private int state = UNREALIZED;
		private long duration = TIME_UNKNOWN;
		/**
		 * Media time in microseconds when the player last started or stopped
		 */
		private long position;
		private long startedAt;

		ClipPlayer(InputStream stream) {
			this.stream = stream;
		}

		public synchronized void realize() throws MediaException {
			checkOpen();
			if (state == UNREALIZED) {
				readMovieHeaders();
				state = REALIZED;
			}
		}

		public synchronized void prefetch() throws MediaException {
			realize();
			if (state == REALIZED) {
				state = PREFETCHED;
			}
		}

		public synchronized void start() throws MediaException {
			prefetch();
			if (state == STARTED) {
				return;
			}
			if (position >= duration) {
				position = 0;
			}
			state = STARTED;
			startedAt = System.currentTimeMillis();
			timer = new Timer();
			timer.schedule(new Event(PlayerListener.STARTED), 0);
			timer.schedule(new Event(PlayerListener.END_OF_MEDIA), (duration - position) / 1000);
		}

		public synchronized void stop() throws MediaException {
			checkOpen();
			if (state == STARTED) {
				// This stub stops without telling the listeners, unlike JSR-135, which posts a
				// STOPPED event when stop is called.
				position = getMediaTime();
				halt();
			}
		}

		public synchronized void deallocate() {
			checkOpen();
			if (state == STARTED) {
				position = getMediaTime();
				halt();
			}
			if (state == PREFETCHED) {
				state = REALIZED;
			}
		}

		public synchronized void close() {
			if (timer != null) {
				timer.cancel();
			}
			// This stub delivers no event on close, unlike JSR-135, which posts CLOSED to the
			// listeners.
			state = CLOSED;
			try {
				stream.close();
			} catch (IOException e) {
			}
		}

		public synchronized long setMediaTime(long now) throws MediaException {
			checkRealized();
			position = Math.max(0, Math.min(now, duration));
			if (state == STARTED) {
				halt();
				start();
			}
			return position;
		}

		public synchronized long getMediaTime() {
			checkOpen();
			if (state != STARTED) {
				return state == UNREALIZED ? TIME_UNKNOWN : position;
			}
			return Math.min(duration, position + (System.currentTimeMillis() - startedAt) * 1000);
		}

		public int getState() {
			return state;
		}

		public long getDuration() {
			checkOpen();
			return duration;
		}

		public String getContentType() {
			checkRealized();
			return VIDEO_3GPP;
		}

		public void setLoopCount(int count) {
			// The count is ignored and not checked, so a clip plays once, unlike JSR-135, which
			// plays it that many times and rejects zero.
			checkOpen();
		}

		public void addPlayerListener(PlayerListener listener) {
			checkOpen();
			if (listener != null) {
				listeners.addElement(listener);
			}
		}

		public void removePlayerListener(PlayerListener listener) {
			checkOpen();
			listeners.removeElement(listener);
		}

		public Control[] getControls() {
			checkRealized();
			return new Control[] {display};
		}

		public Control getControl(String type) {
			checkRealized();
			if (type.equals("VideoControl") || type.equals("javax.microedition.media.control.VideoControl")) {
				return display;
			}
			return null;
		}

		private void checkOpen() {
			if (state == CLOSED) {
				throw new IllegalStateException("player is closed");
			}
		}

		private void checkRealized() {
			checkOpen();
			if (state == UNREALIZED) {
				throw new IllegalStateException("player is not realized");
			}
		}

		/**
		 * Leaves the started state: a stopped player is prefetched.
		 */
		private void halt() {
			timer.cancel();
			state = PREFETCHED;
		}

		/**
		 * Reads the boxes of the clip down to the movie header for its length, and the track
		 * headers for its picture size.
		 */
		private void readMovieHeaders() throws MediaException {
			DataInputStream in = new DataInputStream(stream);
			try {
				while (true) {
					long size;
					int type;
					try {
						size = in.readInt() & 0xffffffffL;
						type = in.readInt();
					} catch (EOFException e) {
						break;
					}
					int header = 8;
					if (size == 1) {
						size = in.readLong();
						header = 16;
					}
					if (type == box("moov") || type == box("trak")) {
						continue;
					}
					if (type == box("mvhd")) {
						int version = in.readUnsignedByte();
						skip(in, 3 + (version == 1 ? 16 : 8));
						long scale = in.readInt() & 0xffffffffL;
						long length = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
						if (scale == 0) {
							throw new MediaException("movie header has no time scale");
						}
						duration = length * 1000000 / scale;
						skip(in, size - header - (version == 1 ? 32 : 20));
					} else if (type == box("tkhd")) {
						skip(in, size - header - 8);
						int width = in.readInt() >> 16;
						int height = in.readInt() >> 16;
						if (width > 0) {
							display.sourceWidth = width;
							display.sourceHeight = height;
						}
					} else {
						skip(in, size - header);
					}
				}
			} catch (IOException e) {
				throw new MediaException("cannot read the clip: " + e);
			}
			if (duration == TIME_UNKNOWN) {
				throw new MediaException("no movie header in the clip");
			}
		}

		private static int box(String name) {
			return name.charAt(0) << 24 | name.charAt(1) << 16 | name.charAt(2) << 8 | name.charAt(3);
		}

		private static void skip(DataInputStream in, long count) throws IOException {
			while (count > 0) {
				long skipped = in.skip(count);
				if (skipped <= 0) {
					if (in.read() < 0) {
						throw new EOFException();
					}
					skipped = 1;
				}
				count -= skipped;
			}
		}

		/**
		 * Tells the listeners of an event, with the media time as its data.
		 */
		private final class Event extends TimerTask {
			private final String name;

			Event(String name) {
				this.name = name;
			}

			public void run() {
				Long time;
				synchronized (ClipPlayer.this) {
					if (name == PlayerListener.END_OF_MEDIA) {
						if (state != STARTED) {
							return;
						}
						position = duration;
						halt();
					}
					time = new Long(position);
				}
				for (int i = 0; i < listeners.size(); i++) {
					((PlayerListener) listeners.elementAt(i)).playerUpdate(ClipPlayer.this, name, time);
				}
			}
		}
	}

	/**
	 * Keeps what the canvas sets; draws nothing.
	 */
	private static final class VideoDisplay implements VideoControl {
		int sourceWidth;
		int sourceHeight;
		int mode;
		Object canvas;
		int x, y, width, height;
		boolean fullScreen, visible;

		public Object initDisplayMode(int mode, Object arg) {
			this.mode = mode;
			canvas = arg;
			return null;
		}

		public int getSourceWidth() {
			return sourceWidth;
		}

		public int getSourceHeight() {
			return sourceHeight;
		}

		public void setDisplayFullScreen(boolean fullScreenMode) {
			fullScreen = fullScreenMode;
		}

		public void setDisplaySize(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public void setDisplayLocation(int x, int y) {
			this.x = x;
			this.y = y;
		}

		public void setVisible(boolean visible) {
			this.visible = visible;
		}
	}
}
