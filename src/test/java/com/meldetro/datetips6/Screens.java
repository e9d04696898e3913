/*
 * Helpers that drive screens the way a user would. They build an activity through its full
 * Robolectric lifecycle, run the main looper after every action so that posted work and dialogs
 * settle, lay out a RecyclerView so that its rows exist, and read which screen was started or
 * which texts are shown. Because every action ends in idle(), tests can assert straight after a
 * tap.
 */
package com.meldetro.datetips6;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Starts screens the way the app does and taps through them. */
public class Screens {
	public static void idle() {
		// Runs only tasks due now; delayed work needs idleFor on the looper, as SplashTest does.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	public static Intent next(Activity activity) {
		idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	public static View row(RecyclerView list, int position) {
		// A RecyclerView makes no view holders until it is laid out. A 480 by 4000 pixel box holds
		// the rows that fit, and for a position beyond that height
		// findViewHolderForAdapterPosition returns null, so this line throws.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	public static void tap(View view) {
		view.performClick();
		idle();
	}

	/** Presses a button of the dialog on top. */
	public static void answer(int button) {
		idle();
		// The latest dialog is cast to the androidx AlertDialog, so a dialog of another type on
		// top fails the cast.
		tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button));
	}

	/** The texts that a user sees on the screen, one a line. */
	public static String texts(View view) {
		// Hidden views add nothing, and neither do their children.
		if (!view.isShown()) {
			return "";
		}
		StringBuilder out = new StringBuilder();
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("  ").append(((TextView) view).getText()).append('\n');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			out.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return out.toString();
	}
}
