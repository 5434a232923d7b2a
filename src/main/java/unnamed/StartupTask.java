package unnamed;

import com.zalsavik.xray.MainMidlet;

import java.util.EmptyStackException;
import java.util.TimerTask;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

class StartupTask extends TimerTask {
        // Starts the midlet; if no screen is available, queues a retry alert and wakes the waiting thread
        private final SplashCanvas owner;

        StartupTask(SplashCanvas owner) {
            this.owner = owner;
        }

        /**
         * popScreen throwing EmptyStackException means no screen is queued to show.
         */
        public void run() {
            // The splash needs no other run, so its timer thread ends here.
            owner.timer.cancel();
            try {
                MainMidlet.instance.popScreen();
                MainMidlet.instance.pushScreen(MainMidlet.instance.createMainMenu());
            } catch (EmptyStackException ex) {
                MainMidlet.instance.screenStack.push(new Alert("Application Startup", "Please try again.", null, AlertType.WARNING));
                // notify requires holding MainMidlet.instance's monitor. The alert is pushed first
                // so the woken thread finds it.
                synchronized (MainMidlet.instance) {
                    MainMidlet.instance.notify();
                }
            }

        }

    }
