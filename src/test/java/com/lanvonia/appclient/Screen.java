/*
 * Static helpers for Robolectric tests that drive app screens. open builds activities through
 * ActivityController and records each controller in OPENED, so closeAll can later pause, stop and
 * destroy them. texts, find, tap and clickRow walk the view tree through collect, which keeps only
 * non-empty TextViews whose ancestors are all VISIBLE. waitFor, choose and login poll
 * TestServer.waitUntil until their condition holds. OPENED is static, so controllers pile up
 * across tests until closeAll runs.
 */
package com.lanvonia.appclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.support.v7.widget.Toolbar;

import com.lanvonia.appclient.submit.LoginManager;
import com.lanvonia.appclient.submit.ResponseCallback;
import com.lanvonia.appclient.util.PreferenceHelper;

import com.lanvonia.appclient.util.FragmentFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * What a test reads off a screen: the texts of the shown views, a shown view by its text; and a
 * login through the app's own LoginManager, as the login screen does it.
 */
public final class Screen {

	/**
	 * Controllers of every activity opened here, in opening order. Only closeAll clears it.
	 */
	private static final List<ActivityController<?>> OPENED = new ArrayList<ActivityController<?>>();

	private Screen() {
	}

	/** Opens the screen (its running "_" class) with the extras, as a caller's startActivity does. */
	public static <T extends Activity> T open(Class<T> screen, Bundle extras) {
		// FragmentFactory.get picks the class the intent names. The screen.cast below requires the
		// opened activity to be an instance of screen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentFactory.get(screen));
		if (extras != null) {
			intent.putExtras(extras);
		}
		return screen.cast(open(intent));
	}

	/** Opens the activity an intent names (one a screen started, say). */
	@SuppressWarnings("unchecked")
	public static Activity open(Intent intent) {
		try {
			// The intent must carry an explicit component. Only its class name is available, so
			// the class is loaded by name.
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(
					intent.getComponent().getClassName());
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
			// Recorded before setup, so closeAll also tries to destroy a screen whose setup threw.
			OPENED.add(controller);
			return controller.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The activity the given one started last, opened. */
	public static Activity openNext(Activity from) {
		// Takes the started intent off the activity's shadow, so a later call does not return the
		// same one.
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			throw new AssertionError("nothing started");
		}
		return open(next);
	}

	/** Destroys the screens opened here, so they leave EventBus. */
	public static void closeAll() {
		for (ActivityController<?> controller : OPENED) {
			try {
				// An activity already past these steps makes the controller throw. It is skipped
				// so the remaining screens are still destroyed.
				controller.pause().stop().destroy();
			} catch (RuntimeException e) {
				// already finished
			}
		}
		OPENED.clear();
	}

	/** The texts of the views that are shown (they and all their parents VISIBLE). */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		List<TextView> views = new ArrayList<TextView>();
		// collect walks depth-first, so texts come in tree order, with children in index order.
		collect(root, views);
		for (TextView view : views) {
			out.add(view.getText().toString());
		}
		return out;
	}

	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	/** The first shown TextView whose text is the given text, or null. */
	public static TextView find(View root, String text) {
		List<TextView> views = new ArrayList<TextView>();
		collect(root, views);
		for (TextView view : views) {
			// Matches the whole text exactly, not a substring.
			if (text.equals(view.getText().toString())) {
				return view;
			}
		}
		return null;
	}

	public static TextView find(Activity activity, String text) {
		return find(activity.getWindow().getDecorView(), text);
	}

	/** Waits until a shown view of the activity has the text; on a timeout says what is shown. */
	public static TextView waitFor(final Activity activity, final String text) throws Exception {
		try {
			// The wait only proves the text is present, so the view is looked up once more to
			// return it.
			TestServer.waitUntil(() -> find(activity, text) != null);
		} catch (AssertionError e) {
			// Replaces the timeout error with one listing the texts shown at that moment.
			throw new AssertionError("no \"" + text + "\" in " + texts(activity));
		}
		return find(activity, text);
	}

	/** The text of the toast shown last (the app's toasts carry it in their own view), or null. */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		if (toast.getView() != null) {
			// A toast with a custom view is read from its tv_content child. If that child is
			// missing, null is returned rather than the toast's plain text.
			TextView content = (TextView) toast.getView().findViewById(R.id.tv_content);
			return content == null ? null : content.getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Drags a finger down over a pull-to-refresh view from near its top: the list inside takes
	 * the touch until the view intercepts the drag, which then goes to the view itself.
	 */
	public static void pullDown(ViewGroup view) {
		long now = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		// Gives six events 20ms apart in event time: DOWN at 20, MOVEs at 40, 60, 80 and 2000,
		// then UP at 2000, because the index is clamped to the last entry.
		float[] ys = {20, 40, 60, 80, 2000};
		boolean intercepted = false;
		for (int i = 0; i <= ys.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == ys.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(now, now + i * 20, action, x, ys[Math.min(i, ys.length - 1)], 0);
			// Once onInterceptTouchEvent returns true, the rest of the gesture goes to
			// onTouchEvent. Before that, each event goes only to the intercept check, never to the
			// children.
			if (intercepted) {
				view.onTouchEvent(event);
			} else {
				intercepted = view.onInterceptTouchEvent(event);
			}
		}
	}

	/** Taps the item of the screen's toolbar menu. */
	public static void clickMenu(Activity activity, int itemId) {
		Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
		// Runs the item's action directly, without opening the menu.
		toolbar.getMenu().performIdentifierAction(itemId, 0);
	}

	/** Taps a shown text: the nearest view around it (itself included) that listens to clicks. */
	public static void tap(Activity activity, String text) {
		View view = find(activity, text);
		if (view == null) {
			throw new AssertionError("no \"" + text + "\" in " + texts(activity));
		}
		// Climbs from the text to the first ancestor with a click listener, so a label inside a
		// clickable row taps that row.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	/** Clicks the row (the view with the id) around a shown text, when one of the texts has one. */
	public static void clickRow(Activity activity, String text, int id) {
		List<TextView> views = new ArrayList<TextView>();
		collect(activity.getWindow().getDecorView(), views);
		for (TextView view : views) {
			if (text.equals(view.getText().toString())) {
				// Walks up while the parent is a View, so it stops below the view root. The first
				// ancestor with the id is clicked, and further matching texts are tried when this
				// one has none.
				for (View current = view; current != null && current.getParent() instanceof View;
						current = (View) current.getParent()) {
					if (current.getId() == id) {
						current.performClick();
						return;
					}
				}
			}
		}
		throw new AssertionError("no row around \"" + text + "\"");
	}

	/** Clicks the nearest view around the given one (itself included) that has the id. */
	public static void clickAround(View view, int id) {
		View current = view;
		// The given view itself is checked first, then each parent in turn.
		while (current.getId() != id) {
			current = (View) current.getParent();
		}
		current.performClick();
	}

	/**
	 * Picks the row with the given text in the drop-down list shown last, once the list holds it
	 * (its rows may still be on their way from the server).
	 */
	public static void choose(final String text) throws Exception {
		// The popup must already be shown. Its content is searched depth-first for the first
		// ListView.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		final ListView list = firstList(popup.getContentView());
		try {
			TestServer.waitUntil(() -> rowOf(list, text) >= 0);
		} catch (AssertionError e) {
			throw new AssertionError("no row " + text);
		}
		int row = rowOf(list, text);
		// With a null view, the row index serves as both position and id, so the item listener
		// sees an id equal to the position.
		list.performItemClick(null, row, row);
	}

	private static int rowOf(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are matched by String.valueOf of the adapter item, so the item's toString, or
			// "null", must equal the text exactly.
			if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
				return i;
			}
		}
		return -1;
	}

	private static ListView firstList(View view) {
		if (view instanceof ListView) {
			return (ListView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ListView found = firstList(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void collect(View view, List<TextView> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Same rule as texts: a non-VISIBLE view hides its whole subtree, and TextViews with empty
		// text are skipped.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add((TextView) view);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	/** Logs in through LoginManager (password login) and waits until the token is stored. */
	public static void login(final String user, String password) throws Exception {
		TestServer.get();
		new LoginManager().login(user, password, LoginManager.TYPE_PASSWORD, new ResponseCallback() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(Object result) {
			}

			@Override
			public void onFailure(String errorInfo) {
				// A failed login throws from inside the callback, with the server's error text as
				// the message.
				throw new AssertionError(errorInfo);
			}
		});
		// the preferences may still hold an earlier test's login
		TestServer.waitUntil(() -> PreferenceHelper.getInstance().getBoolean("islogin", false)
				&& user.equals(PreferenceHelper.getInstance().getString("username", null)));
	}
}
