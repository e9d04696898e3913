/*
 * A plain holder whose fields are filled and read elsewhere; BaseActivity implements
 * GuideCallback, so any screen can be stored in guideCallback.
 */
package com.meldetro.datetips6;

/**
 * What a web page's download listener needs from its page: the URL of the last download asked
 * for and the activity that hosts the page.
 */
public class AllinoneTIps {
	public static int notificationId = 1;
	public String downloadUrl;
	public GuideCallback guideCallback;

	/** The activity that hosts a web page. */
	public interface GuideCallback {
	}
}
