/*
 * Tests the splash screen: while it shows a progress dialog it requests the config URL over the
 * network, then opens MainActivity exactly once and finishes, and it does so on a failed request
 * too. waitForMain first advances the main looper by 2.5 seconds of virtual time and then polls in
 * real time, because the Volley response is produced off the main thread and reaches the main
 * looper only later. The first test watches the real request through a recording ProxySelector,
 * and the second drives the error listener by hand.
 */
package com.meldetro.datetips6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.android.volley.VolleyError;
import com.meldetro.datetips6.activity.MainActivity;
import com.meldetro.datetips6.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import y1.ConfigErrorListener;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/** Waits out the splash and the config request; returns the screen that it opens. */
	public static Intent waitForMain(SplashActivity splash) throws InterruptedException {
		Screens.idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		Intent next = null;
		// Polls up to 250 times at 20 ms, about five seconds of real time; each Screens.next idles
		// the looper so a delivered response can start the next screen. Returns null if nothing
		// started in that time.
		for (int i = 0; i < 250 && next == null; i++) {
			Thread.sleep(20);
			next = Screens.next(splash);
		}
		return next;
	}

	@Test
	public void servedConfigOpensTheMainScreenOnce() throws Exception {
		List<URI> asked = new ArrayList<>();
		ProxySelector direct = ProxySelector.getDefault();
		// Records each URI that the JVM's networking asks a proxy for, so the test sees which
		// address was requested, and still returns the default choice so the request goes out as
		// usual.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				asked.add(uri);
				return direct.select(uri);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		SplashActivity splash = Screens.start(SplashActivity.class, new Intent());
		assertTrue(splash.progressDialog.isShowing());
		Intent next = waitForMain(splash);
		// Restores the default selector so later tests do not record into this list.
		ProxySelector.setDefault(direct);
		assertEquals(URI.create("https://app-server.example/chat/01/ct.php"), asked.get(0));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		assertTrue(!splash.progressDialog.isShowing());
		// After a further pause nothing else is started, so the main screen opens only once.
		Thread.sleep(300);
		assertEquals(null, Screens.next(splash));
	}

	@Test
	public void failedConfigRequestStillOpensTheMainScreen() {
		SplashActivity splash = Screens.start(SplashActivity.class, new Intent());
		// The error listener is called directly with an empty VolleyError, so the test does not
		// wait on the network.
		new ConfigErrorListener(splash).onErrorResponse(new VolleyError());
		assertEquals(MainActivity.class.getName(), Screens.next(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
