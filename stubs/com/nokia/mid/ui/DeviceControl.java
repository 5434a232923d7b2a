/*
 * Stand-in for the phone's backlight control of Nokia's UI API, which MicroEmulator as served
 * does not bring. It lights nothing; it keeps the last level asked for, so a run can see it.
 */
package com.nokia.mid.ui;

public class DeviceControl {
	/**
	 * Level of the last setLights call, -1 before the first one
	 */
	public static int lightLevel = -1;

	public static void setLights(int num, int level) {
		lightLevel = level;
	}
}
