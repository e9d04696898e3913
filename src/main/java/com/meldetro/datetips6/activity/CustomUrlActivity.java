/*
 * Hosts a WebView that loads the "url" extra under the "title" extra. One WebCallback is shared by
 * a WebViewHelper and its chrome and client handlers, and a TipsDownloadListener is bound to the
 * same helper. File picks that return under request code 554 become a file URI or a data URI. That
 * value goes to the helper's pending filePathCallback, which is then cleared. Granted permissions
 * for codes 113 and 112 resume the helper's file chooser or its pending download. When the screen
 * was opened with "from_push", back and home first start MainActivity in a cleared task.
 */
package com.meldetro.datetips6.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.meldetro.datetips6.R;
import com.meldetro.datetips6.TipsDownloadListener;

import helpers.AppUtils;
import helpers.DownloadDefaults;

import web.WebChromeHandler;
import web.WebClientHandler;
import web.WebViewHelper;

import java.io.File;

import ui.BaseActivity;
import ui.WebCallback;

public class CustomUrlActivity extends BaseActivity {
	public Activity activity;
	public Context context;
	public WebViewHelper webManager;
	public String url;
	public String title;
	/**
	 * Read from the "from_push" extra; when true, leaving this screen restarts MainActivity with
	 * NEW_TASK and CLEAR_TASK before finishing.
	 */
	public boolean fromPush = false;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// On RESULT_OK only request code 554 is handled; any other code gets only the super
			// call.
			if (requestCode == 554) {
				//only for file processing
				String handledPath;
				// A missing result intent or data URI counts as empty, and the path falls back to
				// DownloadDefaults.filePath.
				boolean emptyResult = data == null || data.getData() == null;
				//here emptyResult value is taken from the intent that has already given an output
				if (emptyResult) {
					handledPath = DownloadDefaults.filePath;
				} else {
					Uri uri = data.getData();
					String path = null;
					Cursor cursor = null;
					try {
						// Resolves the returned URI to a file path by reading the MediaStore DATA
						// column of the first row. A query that throws or returns no row leaves
						// path null.
						String[] proj = { MediaStore.Images.Media.DATA };
						cursor = getContentResolver().query(uri, proj, null, null, null);
						if (cursor!=null && cursor.moveToFirst()) {
							int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
							path = cursor.getString(column_index);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Closing in finally releases the cursor even when the query or the column
						// read throws.
						if (cursor != null) {
							cursor.close();
						}
					}
					handledPath = path;
				}
				if (webManager != null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						Uri[] results = null;
						// Preference order: the resolved path as a file URI, then the raw data
						// string of the result, else null is delivered to the callback.
						if (handledPath != null) {
							results = new Uri[]{Uri.fromFile(new File(handledPath))};
						}
						//fall back to the data string of the result, when there is one
						if (results == null && data != null) {
							String dataString = data.getDataString();
							if (dataString != null) {
								results = new Uri[]{Uri.parse(dataString)};
							}
						}
						ValueCallback<Uri[]> uploadCallback = webManager.filePathCallback;
						if (uploadCallback != null) {
							uploadCallback.onReceiveValue(results);
							// Cleared after answering, so a later result does not reach the same
							// callback again.
							webManager.filePathCallback = null;
						}
					} else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
						if (data == null) {
							Uri.fromFile(new File(handledPath));
						} else {
							data.getData();
						}
					}
				} else {
					AppUtils.showMessage(context, getString(R.string.failed));
				}
			}
		} else {
			// On cancel the pending callback receives null and is cleared. Result codes other than
			// OK and CANCELED are ignored.
			if (resultCode == Activity.RESULT_CANCELED) {
				if (webManager != null) {
					ValueCallback<Uri[]> uploadCallback = webManager.filePathCallback;
					if (uploadCallback != null) {
						uploadCallback.onReceiveValue(null);
					}
					webManager.filePathCallback = null;
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (fromPush) {
			Intent mainActivity = new Intent(this, MainActivity.class);
			mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(mainActivity);
		}
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		context = getApplicationContext();
		Intent innerIntent = getIntent();
		if (innerIntent != null) {
			title = innerIntent.getStringExtra("title");
			url = innerIntent.getStringExtra("url");
			fromPush = innerIntent.getBooleanExtra("from_push", false);
		}
		setContentView(R.layout.activity_custom_url);
		WebView wvContent = findViewById(R.id.web_view);
		// The helper is configured before the chrome, client and download handlers are attached to
		// its WebView.
		webManager = new WebViewHelper(wvContent, activity);
		webManager.configure();
		//this callback is to communicate with the web manager
		WebCallback callback = new WebCallback(this);
		webManager.webCallback = callback;
		webManager.webView.setWebChromeClient(new WebChromeHandler(webManager, callback));
		webManager.webView.setWebViewClient(new WebClientHandler(webManager, callback));
		webManager.webView.setDownloadListener(new TipsDownloadListener(webManager));
		initViews();
		enableBackButton(true);
		setToolbarTitle(title);
		initToolbar();
		// The URL is loaded last, after every handler is in place, so the first page load already
		// passes through them.
		webManager.loadUrl(url);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				if (fromPush) {
					Intent mainActivity = new Intent(this, MainActivity.class);
					mainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(mainActivity);
				}
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	//receives the permission results requested by the web manager
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		boolean accepted = true;
		// A null or empty grant array leaves accepted true, so it is treated like a full grant.
		if (grantResults != null && grantResults.length>0) {
			for (int grantResult : grantResults) {
				if (grantResult != PackageManager.PERMISSION_GRANTED) {
					accepted = false;
					break;
				}
			}
		}
		if (accepted) {
			//if permission is granted
			if (requestCode == 113) {
				if (webManager != null) {
					webManager.openFileChooser();
				}
			} else if (requestCode == 112) {
				if (webManager != null) {
					webManager.startPendingDownload();
				}
			}
		} else {
			AppUtils.showMessage(activity, getString(R.string.permission_not_granted));
		}
	}
}
