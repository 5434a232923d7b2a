package unnamed;

import com.zalsavik.xray.MainMidlet;
import com.nokia.mid.ui.DeviceControl;

import java.util.TimerTask;

/**
 * Timer task that makes sure the display does not go off
 * while the application runs.
 */
public class BacklightTask extends TimerTask{
	/**
	 * Owner midlet
	 */
	private final MainMidlet owner;

	/**
	 * @param owner The owning midlet
	 */
    public BacklightTask(MainMidlet owner){
        this.owner = owner;
    }

    public void run(){
		try {
			// Exceptions are swallowed because an uncaught exception in a TimerTask stops its
			// Timer for good, which would end the repeated refresh.
			DeviceControl.setLights(0, 100); //force lights on
		} catch (Exception ex) {
		}
    }
}
