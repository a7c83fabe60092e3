/*
 * Helpers shared by the screen tests. Every controller that open builds is recorded in OPENED, so
 * closeAll can destroy it later. forgetApp wipes the app's singletons, the cached database
 * references and the nineoldandroids thread-local animation state. The other helpers read what a
 * screen shows, take the next started activity, add users to the server's state, and feed touch
 * events while both the looper clock and the wall clock move on.
 */
package com.lanvonia.appclient.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.submit.LoginManager;
import com.lanvonia.appclient.submit.ResponseCallback;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.PrefsManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * What the market and message tests do on a screen: open it as its caller does, read the texts it
 * shows, drag it with the finger, and log in through the app's own LoginManager. The app keeps its
 * user in singletons that outlive a Robolectric test, so reset() clears what an earlier test left
 * there, closeAll() destroys the opened screens so they leave EventBus, and finish() does both
 * at a test's end so that the tests after it start clean too.
 */
public final class ScreenDriver {

	/**
	 * Static, so it spans tests until closeAll destroys each controller in it and empties it.
	 */
	private static final List<ActivityController<?>> OPENED = new ArrayList<ActivityController<?>>();

	private ScreenDriver() {
	}

	/** The server stand-in runs; no user logged in, no session token, no trade chosen. */
	public static void reset() {
		TestServer.get();
		forgetApp();
		ShadowToast.reset();
	}

	/**
	 * Clears what the app keeps in singletons that outlive a test: the user's preferences, the
	 * session, the chosen trade, the database and the animation handler.
	 */
	private static void forgetApp() {
		PreferenceHelper.getInstance().clearAllData();
		AppSession.getInstance().clearRuntimeData();
		// Overwritten with an empty string rather than removed.
		PrefsManager.getInstance().putString("business_code", "");
		forgetAnimationHandler();
		forgetDatabase();
	}

	/**
	 * The nineoldandroids animations run on a handler that the library keeps per thread, made on
	 * the main looper of the test that started the first animation; a later test has a new main
	 * looper, so the library is made to build its handler (and animation lists) again.
	 */
	private static void forgetAnimationHandler() {
		// Private static fields of the library are reached by reflection, so these names must
		// match the nineoldandroids ValueAnimator in use.
		for (String name : new String[] {"sAnimationHandler", "sAnimations", "sPendingAnimations",
				"sDelayedAnims", "sEndingAnims", "sReadyAnims"}) {
			try {
				Field field = com.nineoldandroids.animation.ValueAnimator.class.getDeclaredField(name);
				field.setAccessible(true);
				((ThreadLocal<?>) field.get(null)).remove();
			} catch (ReflectiveOperationException e) {
				// A missing field fails the test at once instead of letting stale animation state
				// pass on to the next test.
				throw new AssertionError(e);
			}
		}
	}

	/** Opens the activity the intent names, through create, start, resume and its first layout. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) {
		try {
			// The class comes from the intent's component, so the intent must name an activity
			// class explicitly.
			Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
			// Added before setup runs, so a screen is recorded even if its setup throws.
			OPENED.add(controller);
			// setup runs create, start, postCreate and resume, and then makes the window visible.
			return controller.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static <T extends Activity> T open(Class<T> screen) {
		return open(new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/** The activity started last (by any screen or the application), or an error if none was. */
	public static Intent nextStarted() {
		// getNextStartedActivity also removes the intent from the queue, so each start is returned
		// only once.
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (next == null) {
			throw new AssertionError("no screen was started");
		}
		return next;
	}

	public static void closeAll() {
		for (ActivityController<?> controller : OPENED) {
			try {
				// An exception from any lifecycle step is swallowed and the loop goes on to the
				// next controller.
				controller.pause().stop().destroy();
			} catch (RuntimeException e) {
				// finished by the app already
			}
		}
		// Cleared in every case, so destroyed controllers are never touched again.
		OPENED.clear();
	}

	/** At a test's end: closes its screens and leaves the app's singletons as reset() does. */
	public static void finish() {
		// closeAll comes first, so the screens are torn down while the singletons still hold their
		// state.
		closeAll();
		forgetApp();
	}

	/**
	 * The app opens its database once (DatabaseHelper and DBLogDao keep it in static fields), so
	 * rows would pass from one test to the next; dropping those references makes the next use
	 * open the database of the current test, empty as on a fresh install.
	 */
	private static void forgetDatabase() {
		// With the static instance set to null, the next getInstance builds a new helper; the
		// field names must match those classes.
		clearStatic(com.lanvonia.appclient.db.DatabaseHelper.class, "instance");
		clearStatic(com.lanvonia.appclient.db.dao.imp.DBLogDao.class, "instance");
	}

	private static void clearStatic(Class<?> owner, String name) {
		try {
			Field field = owner.getDeclaredField(name);
			field.setAccessible(true);
			// The receiver is null because the fields are static.
			field.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Logs the user in as the login screen does, and waits until the app stored the login. */
	public static void login(String userName, String password) throws Exception {
		new LoginManager().login(userName, password, LoginManager.TYPE_PASSWORD, new ResponseCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(Object result) {
			}

			@Override
			public void onFailure(String errorInfo) {
				// A refused login becomes an AssertionError carrying the message from the server.
				throw new AssertionError(errorInfo);
			}
		});
		// The login counts as stored once PreferenceHelper's islogin flag is true; waitUntil idles
		// the main looper so that the callback can run.
		TestServer.waitUntil(() -> PreferenceHelper.getInstance().getBoolean("islogin", false));
	}

	/** A user of the server stand-in that only the calling test knows (password "pw123456"). */
	public static JSONObject addUser(String userName, String baiduUserName) {
		JSONObject user = new JSONObject();
		user.put("userName", userName);
		// The password is stored Base64-encoded, in the same form as the login request in
		// BaseHttpClientTest.
		user.put("passWord", java.util.Base64.getEncoder().encodeToString("pw123456".getBytes()));
		user.put("telephone", "13700000000");
		user.put("baiduUserName", baiduUserName);
		user.put("nickname", userName);
		return TestServer.get().getState().addUser(user);
	}

	/** The text of the toast shown last (the app's toasts carry it in their own view), or null. */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		// The cast assumes that the toast's own view holds a TextView with the id tv_content.
		TextView content = (TextView) toast.getView().findViewById(R.id.tv_content);
		return content.getText().toString();
	}

	/** The texts of the shown text views under the view (they and their parents VISIBLE). */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	/** The texts of every row the adapter makes for the list, as scrolling through it shows them. */
	public static List<String> rowTexts(ListAdapter adapter, ViewGroup list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes the adapter build every row fresh, so rows are read whether
			// or not they would be on screen.
			View row = adapter.getView(i, null, list);
			if (row != null) {
				collect(row, out);
			}
		}
		return out;
	}

	private static void collect(View view, List<String> out) {
		// A view that is not VISIBLE is skipped with its whole subtree, so an INVISIBLE or GONE
		// parent hides its children's texts.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			// Buttons and other TextView subclasses are collected too.
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/**
	 * Drags a finger over the view from one height to another (in the view's own coordinates),
	 * lifts it, and lets the animations that follow run.
	 */
	public static void drag(View view, float fromY, float toY) {
		// x stays at the horizontal middle of the view for the whole gesture.
		float x = view.getWidth() / 2f;
		long down = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, fromY, 0));
		// 20 move events, each after 16 ms, about one frame apart.
		int steps = 20;
		for (int i = 1; i <= steps; i++) {
			settle(16);
			// Linear steps: dragging from 100 to 500, step 5 gives 100 + 400 * 5 / 20 = 200, and
			// step 20 lands exactly on 500.
			float y = fromY + (toY - fromY) * i / steps;
			view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
					MotionEvent.ACTION_MOVE, x, y, 0));
		}
		settle(16);
		view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
				MotionEvent.ACTION_UP, x, toY, 0));
		// A full second for the fling or bounce that follows the lift.
		settle(1000);
	}

	/**
	 * Lets the given time pass, frame by frame, on the main looper's clock and on the wall clock
	 * (some animations of the libraries read the one, some the other).
	 */
	public static void settle(long millis) {
		// Runs in 16 ms steps, so the time is rounded up: 1000 gives 63 steps, about 1008 ms, 16
		// gives one step and 0 gives none.
		for (long passed = 0; passed < millis; passed += 16) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			try {
				// The real sleep lets the wall clock move as well.
				Thread.sleep(16);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
