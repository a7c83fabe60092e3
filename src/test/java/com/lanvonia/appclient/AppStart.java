/*
 * Runs the app inside the JVM. main starts ApiServer, runs the nested Host class through JUnitCore
 * so Robolectric builds the Android environment, prints failure traces, stops the server and
 * exits. Host builds the launcher activity and then polls for activities started by the front
 * screen. It opens and prints each one until 20 rounds pass with nothing new, and then renders the
 * final front screen into a PNG.
 */
package com.lanvonia.appclient;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonia.appclient.ui.StartActivity_;
import com.lanvonia.stubserver.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the host would: the API server stand-in on this machine, then the launcher
 * activity under Robolectric. The splash hands over by itself; each screen that comes to the front
 * is printed with its visible texts, and the last one is saved as target/last-screen.png.
 * Not a test: it asserts nothing, and the test command does not run it.
 */
public class AppStart {

	public static void main(String[] args) {
		ApiServer server = ApiServer.startForApp();
		System.out.println("API server stand-in on " + server.getBaseUrl());
		// JUnitCore runs Host under RobolectricTestRunner, which loads the Android framework, the
		// qualifiers and LanvoniaApplication. Calling Host directly would have none of them.
		Result result = new JUnitCore().run(Host.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// The server is stopped before System.exit ends the JVM. The exit code is 0 only when Host
		// ran without failure.
		server.stop();
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/**
	 * NATIVE graphics mode lets decor.draw produce real pixels for save. The xhdpi qualifier means
	 * density 2, so every dp size becomes twice as many pixels.
	 */
	@RunWith(RobolectricTestRunner.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w360dp-h640dp-xhdpi", application = LanvoniaApplication.class)
	public static class Host {

		@Test
		public void run() throws Exception {
			Activity front = Robolectric.buildActivity(StartActivity_.class).setup().get();
			show(front);
			ShadowApplication app = shadowOf(front.getApplication());
			// Each round sleeps 100ms of real time for background work, then runs main-looper
			// tasks due within 200ms. The counter rises only in rounds with no new activity, so 20
			// such rounds in a row end the loop.
			for (int quietRounds = 0; quietRounds < 20;) {
				Thread.sleep(100);
				ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
				Intent next = app.getNextStartedActivity();
				if (next == null) {
					quietRounds++;
					continue;
				}
				// A new screen resets the count, so a chain of hand-overs keeps the loop going.
				quietRounds = 0;
				// Builds the started class with its intent so extras reach it. The previous front
				// activity is left as it is, not destroyed.
				front = Robolectric.buildActivity(asActivityClass(next), next).setup().get();
				show(front);
			}
			save(front);
		}

		@SuppressWarnings("unchecked")
		private static Class<? extends Activity> asActivityClass(Intent intent) throws ClassNotFoundException {
			// The intent must name an explicit component, whose class is loaded by name.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		}

		private static void show(Activity activity) {
			// Runs 100ms of main-looper work first, so texts set by posted tasks are included.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			List<String> texts = new ArrayList<String>();
			collectTexts(activity.getWindow().getDecorView(), texts);
			System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts);
		}

		private static void collectTexts(View view, List<String> texts) {
			// A view that is not VISIBLE is skipped together with its whole subtree.
			if (view.getVisibility() != View.VISIBLE) {
				return;
			}
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				texts.add(((TextView) view).getText().toString());
			}
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				for (int i = 0; i < group.getChildCount(); i++) {
					collectTexts(group.getChildAt(i), texts);
				}
			}
		}

		private static void save(Activity activity) throws Exception {
			View decor = activity.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out size. A zero width or height makes
			// createBitmap throw.
			Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			// The path is relative to the working directory, and the target directory must already
			// exist.
			File file = new File("target/last-screen.png");
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Saved " + file.getAbsolutePath());
		}
	}
}
