/*
 * A Runnable that calls SplashActivity.fetchConfig with the splash it was built with; whatever
 * code posts it decides the delay.
 */
package y1;

import com.meldetro.datetips6.activity.SplashActivity;

/**
 * Runs after the splash delay: asks the config server before the main screen opens.
 */
public class DelayedRunnable implements Runnable {
    public final SplashActivity activity;

    public DelayedRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.fetchConfig(activity);
    }
}
