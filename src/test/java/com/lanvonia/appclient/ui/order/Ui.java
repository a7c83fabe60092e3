/*
 * Reads the app's toasts and alert dialogs through Robolectric's shadows and clicks alert buttons
 * by their text. Every helper looks only at the latest toast or dialog, so a newer dialog hides an
 * older one from them.
 */
package com.lanvonia.appclient.ui.order;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanvonia.appclient.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the user sees of the app's own toasts (CustomToast's view) and alert views
 * (AlertViewHelper's dialog), and a finger on their buttons.
 */
public final class Ui {

	private Ui() {
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The text of the latest toast, or null when none was shown. */
	public static String toast() {
		if (ShadowToast.getLatestToast() == null) {
			return null;
		}
		return text(ShadowToast.getLatestToast().getView(), R.id.tv_content);
	}

	/** The message of the latest alert view while it shows, else null. */
	public static String alertMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A progress dialog, or any dialog without a message view, counts as no alert.
		if (dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.messageTextView) == null) {
			return null;
		}
		return text(dialog.getWindow().getDecorView(), R.id.messageTextView);
	}

	/** Clicks the button of the latest alert view that shows this text. */
	public static void clickAlertButton(String label) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fails if the latest dialog is already gone; buttons are matched by exact text among
		// buttonLayout's children, each cast to Button.
		assertTrue(dialog.isShowing());
		ViewGroup buttons = (ViewGroup) dialog.findViewById(R.id.buttonLayout);
		for (int i = 0; i < buttons.getChildCount(); i++) {
			if (label.equals(((Button) buttons.getChildAt(i)).getText().toString())) {
				buttons.getChildAt(i).performClick();
				return;
			}
		}
		throw new AssertionError("no button " + label);
	}
}
