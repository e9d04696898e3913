/*
 * Forwards page start and finish to showLoader and hideLoader on the activity, so BaseActivity's
 * loader view covers each page load.
 */
package ui;

import com.meldetro.datetips6.activity.CustomUrlActivity;

/**
 * Shows the web page's loader while a page loads.
 */
public class WebCallback {
	public final CustomUrlActivity activity;

	public WebCallback(CustomUrlActivity activity) {
		this.activity = activity;
	}

	public void onPageStarted() {
		activity.showLoader();
	}

	public void onPageFinished() {
		activity.hideLoader();
	}
}
