/*
 * Shared helpers for the start-area tests. They reset stored login data, preferences and local
 * tables between tests, and log in through LoginManager, blocking on TestServer.waitUntil until
 * the callback fires. They read back what the UI shows by walking view trees and by asking
 * Robolectric for the latest dialog and toast. texts and find both go depth first and skip any
 * view that is not VISIBLE together with its whole subtree, so they only see what a user could
 * see.
 */
package com.lanvonia.appclient.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.LanvoniaApplication;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.TestServer;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.db.dao.imp.PageDao;
import com.lanvonia.appclient.submit.LoginManager;
import com.lanvonia.appclient.submit.ResponseCallback;
import com.lanvonia.appclient.util.PreferenceHelper;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What the tests of the start area share: a login through the app's LoginManager, the texts a
 * window shows, the app's alert dialogs and toasts.
 */
public final class StartAreaSupport {

	private StartAreaSupport() {
	}

	/**
	 * Starts logged out, as the app's logout leaves it: the user's preferences and the session's
	 * runtime data cleared (both outlive a test otherwise).
	 */
	public static void loggedOut() {
		PreferenceHelper.getInstance().clearAllData();
		AppSession.getInstance().clearRuntimeData();
	}

	/**
	 * Empties the tables the screens write to (visited pages, the action log): the app's database
	 * outlives a test, and other tests count their rows.
	 */
	public static void clearLocalTables() {
		new PageDao(LanvoniaApplication.getAppliactionContext()).deleteAll();
		DBLogDao.getInstance().deleteAll();
	}

	/**
	 * Logs in through LoginManager against the server stand-in, as the login screen does.
	 */
	public static void logIn(String userName, String password) throws Exception {
		// An AtomicBoolean rather than a local boolean, because the anonymous callback can only
		// capture an effectively final variable, yet the flag must change from inside it.
		final AtomicBoolean done = new AtomicBoolean();
		new LoginManager().login(userName, password, LoginManager.TYPE_PASSWORD, new ResponseCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(Object result) {
				done.set(true);
			}

			@Override
			public void onFailure(String errorInfo) {
				// A failed login fails the test with the server's error text instead of merely
				// leaving the flag unset.
				throw new AssertionError(errorInfo);
			}
		});
		// Returns once onSuccess has set the flag; onStart plays no part in the wait.
		TestServer.waitUntil(done::get);
	}

	/**
	 * The texts of the visible text views under the view.
	 */
	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	public static List<String> texts(Dialog dialog) {
		return texts(dialog.getWindow().getDecorView());
	}

	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	private static void collect(View view, List<String> texts) {
		// An invisible or gone view hides its children too, so the whole subtree is skipped, not
		// just this view.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out, so a blank label adds no empty string to the list.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	/**
	 * Waits for a dialog to show (after a server answer, say) and returns it.
	 */
	public static Dialog waitForDialog() throws Exception {
		TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Clicks the button with the text in the app's alert dialog, which then closes.
	 */
	public static void click(Dialog dialog, String text) {
		// The button is found by its shown label: the first visible exact match in depth-first
		// order.
		View button = find(dialog.getWindow().getDecorView(), text);
		assertNotNull("no button " + text, button);
		assertTrue(button.performClick());
		// Runs the main looper's queued work so the click's effects, the dismissal among them,
		// have happened before the dialog is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}

	/**
	 * The visible view that shows the text.
	 */
	public static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// Only an exact, whole-text match counts; a view whose text merely contains the string is
		// passed over.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The text of the last toast: the app's CustomToast shows it in its own view.
	 */
	public static String lastToast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		// A toast with its own view keeps the text in that view's tv_content, so the view is read
		// first; a plain toast falls back to ShadowToast's text, and no toast at all gives null.
		if (toast.getView() != null) {
			return ((TextView) toast.getView().findViewById(R.id.tv_content)).getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Waits for the activity to start another one and returns its intent.
	 */
	public static Intent waitForStartedActivity(final Activity activity) throws Exception {
		final Intent[] started = new Intent[1];
		// The one-element array carries the intent out of the lambda, which cannot assign a local;
		// getNextStartedActivity consumes what it returns, so the first non-null result must be
		// kept.
		TestServer.waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	public static String className(Intent intent) {
		return intent.getComponent().getClassName();
	}
}
