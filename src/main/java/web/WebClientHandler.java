/*
 * Forwards a WebView's page lifecycle to the WebCallback given at construction. onPageStarted and
 * onPageFinished are passed on with no arguments, so the callback never sees the URL or the
 * favicon.
 */
package web;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ui.WebCallback;

/**
 * Keeps links inside the web view and tells the callback when a page starts and finishes.
 */
public class WebClientHandler extends WebViewClient {
	public final WebViewHelper helper;
	public final WebCallback callback;

	public WebClientHandler(WebViewHelper helper, WebCallback callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		// Returning false means the WebView loads every requested URL itself, whatever its scheme
		// or host.
		return false;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		callback.onPageStarted();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		callback.onPageFinished();
	}
}
