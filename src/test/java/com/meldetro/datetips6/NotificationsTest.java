/*
 * Runs the notification and web page screens under Robolectric against the real notifications
 * table. push inserts rows and Screens builds the screens. Assertions then read the database,
 * started intents, view visibility and calls made directly on the shadow WebView's clients. The
 * last test runs a local HttpServer to drive a download from the permission prompt to the
 * DownloadManager queue.
 */
package com.meldetro.datetips6;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.meldetro.datetips6.activity.CustomUrlActivity;
import com.meldetro.datetips6.activity.MainActivity;
import com.meldetro.datetips6.activity.NotificationDetailsActivity;
import com.meldetro.datetips6.activity.NotificationListActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
	/**
	 * Static holder that the file chooser callback writes into. It starts as a one-element array
	 * so that a later null is a visible change.
	 */
	public static Uri[] received = {Uri.EMPTY};

	/** Puts a notification in the table as the push service would. */
	public static void push(String title, String status, String url) {
		// The message is derived from the title; for example, "first" gives "first message".
		ContentValues values = new ContentValues();
		values.put("not_title", title);
		values.put("not_message", title + " message");
		values.put("not_status", status);
		values.put("content_url", url);
		TipsTest.db().database.insert("notifications", null, values);
	}

	public static CustomUrlActivity page(String url) {
		return Screens.start(CustomUrlActivity.class, new Intent().putExtra("title", "Page").putExtra("url", url));
	}

	@Test
	public void badgeCountsUnreadRows() {
		// One read row and one unread row must give a badge of 1, so only unread rows are counted.
		push("old", "read", "");
		push("new", "unread", "");
		MainActivity main = Screens.start(MainActivity.class, new Intent());
		TextView badge = main.findViewById(R.id.notificationCount);
		assertEquals("1", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());
		push("newer", "unread", "");
		// The new_notification local broadcast makes the main screen count again; Screens.idle
		// lets the receiver run before the badge is read.
		LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("new_notification"));
		Screens.idle();
		assertEquals("2", badge.getText().toString());
	}

	@Test
	public void tapMarksReadAndOpensTheNotification() {
		push("first", "unread", "");
		push("second", "unread", "http://example.com/a");
		NotificationListActivity list = Screens.start(NotificationListActivity.class, new Intent());
		assertEquals(2, list.notifications.size());
		// The row inserted second sits at position 0 both in the list and in getNotifications, so
		// the newest comes first.
		Screens.tap(Screens.row(list.recyclerView, 0));
		Intent next = Screens.next(list);
		assertEquals(NotificationDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("second", next.getStringExtra("title"));
		assertEquals("http://example.com/a", next.getStringExtra("url"));
		assertEquals("read", TipsTest.db().getNotifications().get(0).status);
		assertEquals("unread", TipsTest.db().getNotifications().get(1).status);
	}

	@Test
	public void deleteAllOnlyAfterYes() {
		push("first", "unread", "");
		NotificationListActivity list = Screens.start(NotificationListActivity.class, new Intent());
		shadowOf(list).clickMenuItem(R.id.menus_delete_all);
		// The negative button must leave the row in place; only the positive button empties the
		// table and shows emptyView.
		Screens.answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(1, TipsTest.db().getNotifications().size());
		shadowOf(list).clickMenuItem(R.id.menus_delete_all);
		Screens.answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(TipsTest.db().getNotifications().isEmpty());
		assertEquals(View.VISIBLE, list.emptyView.getVisibility());
	}

	@Test
	public void readButtonOpensThePageOnlyWithUrl() {
		Intent intent = new Intent().putExtra("title", "Tip").putExtra("message", "Read on").putExtra("url", "");
		// An empty url leaves the read button disabled; the same intent, given a url, is reused
		// for the second screen.
		assertFalse(Screens.start(NotificationDetailsActivity.class, intent).readButton.isEnabled());
		NotificationDetailsActivity details = Screens.start(NotificationDetailsActivity.class, intent.putExtra("url", "http://example.com/a"));
		assertEquals("Read on", details.messageView.getText().toString());
		Screens.tap(details.readButton);
		Intent next = Screens.next(details);
		assertEquals(CustomUrlActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://example.com/a", next.getStringExtra("url"));
	}

	@Test
	public void pageLoadsTheUrlWhileTheLoaderFollows() {
		CustomUrlActivity page = page("http://example.com/a");
		assertEquals("http://example.com/a", shadowOf(page.webManager.webView).getLastLoadedUrl());
		assertEquals("Page", page.getSupportActionBar().getTitle());
		// The WebViewClient callbacks are called by hand, and the loader must show on start and be
		// GONE on finish.
		shadowOf(page.webManager.webView).getWebViewClient().onPageStarted(page.webManager.webView, "http://example.com/a", null);
		assertEquals(View.VISIBLE, page.loaderView.getVisibility());
		shadowOf(page.webManager.webView).getWebViewClient().onPageFinished(page.webManager.webView, "http://example.com/a");
		assertEquals(View.GONE, page.loaderView.getVisibility());
	}

	@Test
	public void chosenFileAndCancelReachThePage() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		CustomUrlActivity page = page("http://example.com/a");
		ValueCallback<Uri[]> callback = uris -> received = uris;
		shadowOf(page.webManager.webView).getWebChromeClient().onShowFileChooser(page.webManager.webView, callback, null);
		assertEquals(554, shadowOf(page).getNextStartedActivityForResult().requestCode);
		Uri file = Uri.parse("content://files/tips.txt");
		// Three outcomes are covered. RESULT_OK with data delivers a one-element array holding
		// that Uri, and both RESULT_CANCELED and RESULT_OK without data deliver null.
		page.onActivityResult(554, Activity.RESULT_OK, new Intent().setData(file));
		assertArrayEquals(new Uri[]{file}, received);
		shadowOf(page.webManager.webView).getWebChromeClient().onShowFileChooser(page.webManager.webView, callback, null);
		page.onActivityResult(554, Activity.RESULT_CANCELED, null);
		assertNull(received);
		// Reset to a non-null value so that the last assertNull passes only if the page sends null
		// again.
		received = new Uri[]{Uri.EMPTY};
		shadowOf(page.webManager.webView).getWebChromeClient().onShowFileChooser(page.webManager.webView, callback, null);
		page.onActivityResult(554, Activity.RESULT_OK, null);
		assertNull(received);
	}

	/** Waits until the download listener's worker has queued count requests. */
	public static void waitForRequests(ShadowDownloadManager downloads, int count) throws InterruptedException {
		// Polls every 20 ms for at most 250 rounds, about 5 seconds, because requests are queued
		// off the main thread; Screens.idle then runs pending main-looper tasks.
		for (int i = 0; i < 250 && downloads.getRequestCount() < count; i++) {
			Thread.sleep(20);
		}
		Screens.idle();
	}

	@Test
	public void downloadAsksPermissionThenQueuesUnderTheServersName() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		CountDownLatch answer = new CountDownLatch(1);
		server.createContext("/get", exchange -> {
			try {
				// /get holds its answer until the latch opens, or for 2 seconds at most, so the
				// test can assert that nothing is queued before letting the server reply.
				answer.await(2, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			// The filename in this header, tips.pdf, must become the last path segment of the
			// queued request's destination, instead of anything taken from get?id=7.
			exchange.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"tips.pdf\"");
			// A length of -1 sends no body; only the headers matter.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		// /files sends no Content-Disposition, so the name must come from the URL path, giving
		// guide.txt.
		server.createContext("/files", exchange -> {
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			CustomUrlActivity page = page(base);
			// The first download starts without WRITE_EXTERNAL_STORAGE. Answering the dialog yes
			// must lead to a permission request with code 112 and leave nothing queued.
			shadowOf(page.webManager.webView).getDownloadListener().onDownloadStart(base + "/get?id=7", null, null, null, 0);
			Screens.answer(DialogInterface.BUTTON_POSITIVE);
			assertEquals(112, shadowOf(page).getLastRequestedPermission().requestCode);
			ShadowDownloadManager downloads = shadowOf((DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE));
			assertEquals(0, downloads.getRequestCount());
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			page.onRequestPermissionsResult(112, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
			// Even after the permission result nothing is queued, because /get is still held by
			// the latch.
			assertEquals(0, downloads.getRequestCount());
			answer.countDown();
			waitForRequests(downloads, 1);
			assertEquals("tips.pdf", shadowOf(downloads.getRequest(0)).getDestination().getLastPathSegment());
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The file has been saved"));
			// With the permission now held, this download is queued without any dialog being
			// answered.
			shadowOf(page.webManager.webView).getDownloadListener().onDownloadStart(base + "/files/guide.txt", null, null, null, 0);
			waitForRequests(downloads, 2);
			assertEquals("guide.txt", shadowOf(downloads.getRequest(1)).getDestination().getLastPathSegment());
		} finally {
			// stop(0) closes the server without waiting, even when an assertion fails.
			server.stop(0);
		}
	}
}
