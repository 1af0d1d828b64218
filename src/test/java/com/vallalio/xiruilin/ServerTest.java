/*
 * Base for the server-backed tests. Before each test it makes sure one local server runs and
 * points HttpConnection.server at it. Its helpers poll for asynchronous results, read the next
 * toast or started screen, and reach the app's "isalon" preferences and string resources.
 */
package com.vallalio.xiruilin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.AppServer;

// Points the app at the server stand-in on a free port, and waits for its answers.
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
	/**
	 * Nothing listens on port 1, so requests fail and the app takes its net_error path.
	 */
	static final String NO_SERVER = "http://localhost:1/";
	/**
	 * Static, so one server on a port the system picks for 0 serves every test in the run and
	 * keeps its in-memory state between tests.
	 */
	static HttpServer server;
	/**
	 * Counts the toasts this test has already read, so awaitToast waits for a new toast instead of
	 * returning an old text.
	 */
	int toastsSeen;

	@Before
	public void pointAtServer() throws Exception {
		if (server == null) {
			server = new AppServer().start(0);
		}
		// This runs after the application has started, so it overrides the address BaseApp read
		// from server_url.
		HttpConnection.server = "http://localhost:" + server.getAddress().getPort() + "/";
	}

	/**
	 * Polls up to 500 rounds of 10 ms, about 5 seconds. Each round idles the main looper so that
	 * callbacks posted by HttpConnection's Handler run, and the final assert fails the test if the
	 * condition never held.
	 */
	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	// the text of the next toast
	String awaitToast() throws InterruptedException {
		await(() -> ShadowToast.shownToastCount() > toastsSeen);
		toastsSeen = ShadowToast.shownToastCount();
		// When two toasts appear between calls, only the latest text is returned.
		return ShadowToast.getTextOfLatestToast();
	}

	static Intent assertOpened(Class<?> screen) {
		// Consumes the next started intent; when no activity was started it is null and the next
		// line throws.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("isalon", Context.MODE_PRIVATE);
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}
}
