/*
 * Timer task that, on each run, sets device light 0 to level 100 through DeviceControl and
 * discards any exception.
 */
package unnamed;

import com.zalsavik.xray.MainMidlet;
import com.nokia.mid.ui.DeviceControl;

import java.util.TimerTask;

public class LightTimerTask extends TimerTask {
	private final MainMidlet midlet;

	public LightTimerTask(MainMidlet midlet) {
		this.midlet = midlet;
	}

	public void run() {
		try {

			DeviceControl.setLights(0, 100);
		} catch (Exception ex) {
		}
	}
}
