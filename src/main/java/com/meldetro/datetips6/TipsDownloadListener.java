package com.meldetro.datetips6;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import androidx.core.content.ContextCompat;

import dialogs.PermissionDialogListener;

import helpers.FileNameFetchTask;

import java.util.concurrent.ExecutionException;

import ui.BaseActivity;

/**
 * Starts downloads from the web view through the system DownloadManager, saving into the public
 * Downloads folder once write permission is held on Android M and later.
 */
public class TipsDownloadListener implements DownloadListener {
	public final AllinoneTIps webManager;
	public TipsDownloadListener(AllinoneTIps webManager) {
		this.webManager = webManager;
	}
	@Override
	public void onDownloadStart(String url,
								String userAgent,
								String contentDisposition,
								String mimetype,
								long contentLength) {
		// The URL is stored on the activity before any check, so it is still available when this
		// call stops to ask for permission.
		webManager.downloadUrl = url;
		AllinoneTIps.GuideCallback callback = webManager.guideCallback;
		if (callback != null) {
			// guideCallback is cast to BaseActivity, so anything assigned to it must be a BaseActivity
			// or this throws ClassCastException.
			BaseActivity dateGuide = (BaseActivity) callback;
			boolean hasPermission = true;
			// check for permissions to write
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				int result = ContextCompat.checkSelfPermission(dateGuide, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				// check for not granted
				if (result != PackageManager.PERMISSION_GRANTED) {
					// show alert to request for permission
					AlertDialog.Builder builder = new AlertDialog.Builder(dateGuide);
					builder.setMessage("NEED PERMISSION FOR USING APP");
					PermissionDialogListener listener = new PermissionDialogListener(dateGuide);
					builder.setPositiveButton("Permission Granted", listener);
					AlertDialog alertDialog = builder.create();
					alertDialog.show();
					// Nothing is downloaded on this path; the dialog only asks for the permission.
					hasPermission = false;
				}
			}
			if (hasPermission) {
				// The file name fetch waits on the network, so the download is queued off the UI
				// thread and only the message is shown on it.
				new Thread(() -> {
					//Getting filename from url
					String filename = null;
					FileNameFetchTask task = new FileNameFetchTask();
					try {
						// get() blocks this worker thread until the task finishes; if it is interrupted
						// or fails, filename stays null and is guessed from the URL below.
						filename = task.execute(url).get();
					} catch (InterruptedException e) {
						e.printStackTrace();
					} catch (ExecutionException e) {
						e.printStackTrace();
					}
					if (filename == null) {
						filename = URLUtil.guessFileName(url, null,
								MimeTypeMap.getFileExtensionFromUrl(url));
					}

					boolean success = true;
					int notifyId = AllinoneTIps.notificationId;
					DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
					request.allowScanningByMediaScanner();
					request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
					request.setDestinationInExternalPublicDir(
							Environment.DIRECTORY_DOWNLOADS, filename);

					DownloadManager manager = (DownloadManager) dateGuide.getSystemService(BaseActivity.DOWNLOAD_SERVICE);
					try {
						try {
							//may throw SecurityException
							manager.enqueue(request);
						} catch (SecurityException e) {
							// The retry enqueues the same request, now with a notification that shows
							// while it runs and not only on completion.
							request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
							//then download again
							manager.enqueue(request);
						}
					} catch (IllegalArgumentException | SecurityException e) {
						// enqueue rejected the request, so the settings screen of the downloads
						// provider is opened for the user to enable it; failing to open it is ignored.
						try {
							//bring DownloadManager to enable
							Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
							intent.setData(Uri.parse("package:com.android.providers.downloads"));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							dateGuide.startActivity(intent);
						} catch (Exception ignored) {
						}
						success = false;
					}
					// success stays true whenever enqueue returns, so this message means the download
					// was queued, not that it finished.
					String message = success ? "The file has been saved in the downloads folder, open it by tapping the file in your notifications" : "Download failed";
					dateGuide.runOnUiThread(() -> Toast.makeText(dateGuide, message, Toast.LENGTH_SHORT).show());
				}).start();
			}
		}
	}
}
