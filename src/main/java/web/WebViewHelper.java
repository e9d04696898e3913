/*
 * Holds the WebView and the Activity of one page screen, plus the fields it inherits from
 * AllinoneTIps. configure should run before loadUrl so that the first page already has JavaScript
 * and DOM storage. loadUrl goes straight to the view, openFileChooser hands a system picker to the
 * activity, and startPendingDownload replays the inherited downloadUrl through a new
 * TipsDownloadListener.
 */
package web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.meldetro.datetips6.AllinoneTIps;
import com.meldetro.datetips6.TipsDownloadListener;

import ui.WebCallback;

/**
 * Holds a web page's view, its pending file chooser callback and its pending download.
 */
public class WebViewHelper extends AllinoneTIps {
	public WebView webView;
	public Activity activity;
	public WebCallback webCallback;
	public ValueCallback<Uri[]> filePathCallback;

	public WebViewHelper(WebView webView, Activity activity) {
		this.webView = webView;
		this.activity = activity;
		// The cast throws ClassCastException at construction unless the activity also implements
		// GuideCallback.
		guideCallback = (GuideCallback) activity;
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void configure() {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	//the activity's onActivityResult gets request code 554
	public void openFileChooser() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("*/*");
		activity.startActivityForResult(Intent.createChooser(intent, "Choose a file"), 554);
	}

	//runs the download that waited for the write permission
	public void startPendingDownload() {
		// downloadUrl is not declared here, so it comes from the superclass. The user agent,
		// content disposition and mime type are passed as null and the length as 0, so only the
		// URL reaches the listener.
		new TipsDownloadListener(this).onDownloadStart(downloadUrl, null, null, null, 0);
	}
}
