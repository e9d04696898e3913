/*
 * Handles a page's file input. It keeps the page's callback in the helper, then opens the chooser
 * at once if read access is already held, or asks for that access first.
 */
package web;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ui.WebCallback;

/**
 * Opens the file chooser that a page's file input asks for, once the read permission is held.
 */
public class WebChromeHandler extends WebChromeClient {
	public final WebViewHelper helper;
	public final WebCallback callback;

	public WebChromeHandler(WebViewHelper helper, WebCallback callback) {
		this.helper = helper;
		this.callback = callback;
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		// Stored before the branch so the chooser, whether it opens now or after the permission
		// answer, can deliver its result to the page.
		helper.filePathCallback = filePathCallback;
		if (ContextCompat.checkSelfPermission(helper.activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			//the activity's onRequestPermissionsResult gets request code 113
			ActivityCompat.requestPermissions(helper.activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 113);
		} else {
			helper.openFileChooser();
		}
		// Returning true tells WebView that this request is being handled, so the callback must be
		// invoked later, even with null.
		return true;
	}
}
