/*
 * start builds SplashActivity from an ACTION_MAIN intent and prints it. It then waits through
 * SplashTest for the intent that opens MainActivity, builds that screen, fetches the first row of
 * its list and prints it. show writes a header line with the class name, the window title and any
 * toolbar title, then the text of the window and of a dialog still on screen.
 */
package com.meldetro.datetips6;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.meldetro.datetips6.activity.MainActivity;
import com.meldetro.datetips6.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ui.BaseActivity;

/**
 * Starts the app under Robolectric as its host: the launcher screen, then each screen that it
 * opens, printed until the main screen lists its categories. Kept out of the normal test run:
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		SplashActivity splash = Screens.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
		show(splash);
		Intent next = SplashTest.waitForMain(splash);
		MainActivity main = Screens.start(MainActivity.class, next);
		Screens.row(main.recyclerView, 0);
		show(main);
	}

	public static void show(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName() + " | title: " + screen.getTitle()
				+ (screen instanceof BaseActivity && ((BaseActivity) screen).getSupportActionBar() != null
				? " | toolbar: " + ((BaseActivity) screen).getSupportActionBar().getTitle() : ""));
		System.out.print(Screens.texts(screen.getWindow().getDecorView()));
		// getLatestDialog returns the last dialog created, which may already be dismissed, so
		// isShowing is checked before its views are printed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.print(Screens.texts(dialog.getWindow().getDecorView()));
		}
	}
}
