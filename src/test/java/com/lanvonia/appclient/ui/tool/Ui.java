/*
 * Helpers for driving and reading tool screens under Robolectric. until steps the paused main
 * looper forward in 50 ms slices while real time passes for background threads. The other helpers
 * search view trees. text reads one TextView by id. texts and dialog join every visible, non-empty
 * TextView in depth-first order. click and find locate the first visible TextView whose whole text
 * matches. toast reads the app's custom toast layout when it has one and otherwise falls back to
 * Robolectric's recorded toast text.
 */
package com.lanvonia.appclient.ui.tool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonia.appclient.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Waiting for the tool screens: their requests come back on other threads, and their count-up
 * animations and polls run on the main looper's clock, which this moves on.
 */
public final class Ui {

	private Ui() {
	}

	/**
	 * Runs the main looper, its clock moving on 50 ms a step, until the condition holds; fails
	 * after ten seconds of real time.
	 */
	public static void until(Callable<Boolean> condition) throws Exception {
		// The deadline is wall-clock time, because the looper's clock only moves when idleFor
		// moves it and would never reach a deadline on its own.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// idleFor runs every task due within the next 50 ms of looper time, so timers and
			// animations advance even though almost no real time passes.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			// The condition is checked after each step, so even a condition that is already true
			// costs one 50 ms step of looper time.
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			// The short real sleep gives background threads time to post their results to the main
			// looper before the next step.
			Thread.sleep(10);
		}
	}

	/**
	 * The text of the view with the id under root, or null when there is none.
	 */
	public static String text(View root, int id) {
		View view = root.findViewById(id);
		// A missing id and a view that is not a TextView both give null, which never equals an
		// expected string.
		return view instanceof TextView ? ((TextView) view).getText().toString() : null;
	}

	/**
	 * The visible texts under root, in layout order, joined by "|".
	 */
	public static String texts(View root) {
		StringBuilder all = new StringBuilder();
		collect(root, all);
		return all.toString();
	}

	private static void collect(View view, StringBuilder all) {
		// A view that is not VISIBLE skips its whole subtree, so texts inside a hidden container
		// are never collected.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Each text is followed by a bar, so the result keeps a trailing one: two labels A and
			// B give A|B|.
			all.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), all);
			}
		}
	}

	/**
	 * The visible texts of the last dialog shown, or null when none is showing.
	 */
	public static String dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A dismissed dialog stays the latest one, so isShowing is checked to give null instead of
		// its old texts.
		return dialog == null || !dialog.isShowing() ? null : texts(dialog.getWindow().getDecorView());
	}

	/**
	 * Clicks the visible view under root that shows the text; fails when there is none.
	 */
	public static void click(View root, String text) {
		View view = find(root, text);
		if (view == null) {
			throw new AssertionError("nothing shows " + text);
		}
		view.performClick();
	}

	private static View find(View view, String text) {
		if (view.getVisibility() != View.VISIBLE) {
			return null;
		}
		// The match is on the whole text, exactly; a Button is a TextView, so buttons are found by
		// their label too.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// The first match in depth-first order wins, so when two visible views show the
				// same text, the earlier one in the tree is clicked.
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * The root view of the last dialog shown.
	 */
	public static View dialogView() {
		// At least one dialog must have been shown; the latest one is returned even after it has
		// been dismissed.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/**
	 * The title the screen's toolbar shows.
	 */
	public static String title(Activity activity) {
		// String.valueOf turns a null title into the text "null" rather than throwing.
		return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
	}

	/**
	 * The text of the last toast (the app's CustomToast shows it in tv_content), or null.
	 */
	public static String toast() {
		if (ShadowToast.getLatestToast() == null) {
			return null;
		}
		View view = ShadowToast.getLatestToast().getView();
		// A toast whose view lacks tv_content, or has no view at all, falls through to the plain
		// toast text.
		if (view != null && view.findViewById(R.id.tv_content) != null) {
			return text(view, R.id.tv_content);
		}
		return ShadowToast.getTextOfLatestToast();
	}
}
