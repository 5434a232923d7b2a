package unnamed;

import com.zalsavik.xray.MainMidlet;

import java.util.EmptyStackException;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

class SplashTask extends TimerTask {

    private final SplashScreen splash;

    SplashTask(final SplashScreen splash) {
        this.splash = splash;
    }

    public void run() {
        // The splash needs no other run, so its timer thread ends here.
        splash.timer.cancel();
        try {
            // Swaps the top screen for the main menu; on an empty stack the pop throws first, so
            // no menu is pushed.
            MainMidlet.instance.popScreen();
            MainMidlet.instance.pushScreen(MainMidlet.instance.createMainMenu());
        } catch (EmptyStackException e) {
            // Nothing to pop yet: queue a warning and wake whoever waits on the midlet
            MainMidlet.instance.screenStack.push(
                    new Alert("Application Startup",
                            "Please try again.",
                            null,
                            AlertType.WARNING));
            // notify() must hold the midlet's monitor, or it throws IllegalMonitorStateException.
            synchronized (MainMidlet.instance) {
                MainMidlet.instance.notify();
            }
        }
    }
}
