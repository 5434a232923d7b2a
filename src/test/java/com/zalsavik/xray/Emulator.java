package com.zalsavik.xray;

import java.lang.reflect.Field;
import java.util.Stack;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs MainMidlet in MicroEmulator's headless host, under its default instrumenting class
 * loader, and reaches the app through the MIDlet's own class loader.
 */
class Emulator {
	final MIDlet midlet;

	Emulator() throws Exception {
		Headless.main(new String[] {"com.zalsavik.xray.MainMidlet"});
		midlet = MIDletBridge.getCurrentMIDlet();
		if (!midlet.getClass().getName().equals("com.zalsavik.xray.MainMidlet")) {
			throw new IllegalStateException("MainMidlet did not start: " + midlet);
		}
	}

	MIDletAccess access() {
		return MIDletBridge.getMIDletAccess(midlet);
	}

	Displayable current() {
		return access().getDisplayAccess().getCurrent();
	}

	/**
	 * Presses the key that the current canvas maps to a game action, and waits until the host's
	 * event queue has handled it.
	 */
	void press(int gameAction) throws InterruptedException {
		DisplayAccess display = access().getDisplayAccess();
		display.keyPressed(((Canvas) current()).getKeyCode(gameAction));
		final boolean[] done = new boolean[1];
		display.getDisplay().callSerially(new Runnable() {
			public void run() {
				done[0] = true;
			}
		});
		for (int i = 0; i < 200 && !done[0]; i++) {
			Thread.sleep(50);
		}
	}

	/** Waits for the splash and the main menu after it. */
	Displayable mainMenu() throws InterruptedException {
		await("SplashScreen");
		return await("MenuCanvas");
	}

	/** Waits up to ten seconds for the current screen to be of the named class. */
	Displayable await(String simpleName) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			Displayable d = current();
			if (d != null && d.getClass().getName().endsWith("." + simpleName)) {
				return d;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no " + simpleName + " shown; current is " + current());
	}

	/** Moves down to the item of the current menu and fires it. */
	void choose(int item) throws InterruptedException {
		for (int i = 0; i < item; i++) {
			press(Canvas.DOWN);
		}
		press(Canvas.FIRE);
	}

	/** Builds an instance of one of the app's classes. */
	Object create(String className, Class[] types, Object[] args) throws Exception {
		return midlet.getClass().getClassLoader().loadClass(className).getConstructor(types).newInstance(args);
	}

	Object call(String method, Class[] types, Object[] args) throws Exception {
		return midlet.getClass().getMethod(method, types).invoke(midlet, args);
	}

	/** Pushes the screen as the app does and waits until it is shown. */
	void show(Object screen) throws Exception {
		call("pushScreen", new Class[] {Displayable.class}, new Object[] {screen});
		for (int i = 0; i < 200 && current() != screen; i++) {
			Thread.sleep(50);
		}
	}

	int depth() throws Exception {
		return ((Stack) get(midlet, "screenStack")).size();
	}

	/** Paints the current screen as the host's display would. */
	void paint() {
		access().getDisplayAccess().paint(Image.createImage(176, 208).getGraphics());
	}

	Object get(Object owner, String name) throws Exception {
		for (Class c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
			}
		}
		throw new NoSuchFieldException(name);
	}

	Field field(String className, String name) throws Exception {
		Field f = midlet.getClass().getClassLoader().loadClass(className).getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	Object staticField(String className, String name) throws Exception {
		return field(className, name).get(null);
	}

	String string(int key) throws Exception {
		return (String) midlet.getClass().getClassLoader().loadClass("unnamed.Localization")
				.getMethod("getString", new Class[] {int.class}).invoke(null, new Object[] {new Integer(key)});
	}

	/** Ends the MIDlet as the host does, so its timers stop before the next test. */
	void close() throws Exception {
		if (MIDletBridge.getCurrentMIDlet() == midlet) {
			access().destroyApp(true);
			MIDletBridge.notifyDestroyed();
		}
	}
}
