/*
 * Gives every test class one shared ApiServer, started on first use and then kept in a static
 * field for the rest of the JVM, so its state carries over between tests unless reset is called.
 * It also polls a condition while draining the paused main looper.
 */
package com.lanvonia.appclient;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvonia.stubserver.ApiServer;

import java.util.concurrent.Callable;

/**
 * The API server stand-in for the tests, on the port that the build reserved and handed to the
 * app as its base address (pom.xml, surefire's argLine). Requests from the app run on OkHttp's and
 * AndroidAnnotations' threads and hand their results to the main looper, which Robolectric keeps
 * paused: waitUntil lets both run.
 */
public final class TestServer {

	private static ApiServer server;

	private TestServer() {
	}

	/**
	 * Synchronized so that concurrent callers start the server only once; the port is read from
	 * the lanvonia.stub.port system property.
	 */
	public static synchronized ApiServer get() {
		if (server == null) {
			server = ApiServer.start(Integer.getInteger("lanvonia.stub.port"));
		}
		return server;
	}

	/**
	 * Gives a running server its seeded state again; each test starts from it.
	 */
	static synchronized void reset() {
		if (server != null) {
			server.reset();
		}
	}

	/**
	 * Idles the main looper until the condition holds; fails after ten seconds.
	 */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			// The deadline is checked only after the condition, so a condition that holds on the
			// last round still passes.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			// The real sleep gives the background threads time to move on between rounds.
			Thread.sleep(20);
		}
	}
}
