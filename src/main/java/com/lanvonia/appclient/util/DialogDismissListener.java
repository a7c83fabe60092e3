/*
 * Click listener that dismisses the one dialog given at construction, whatever view was clicked.
 */
package com.lanvonia.appclient.util;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on a click, and does nothing else.
 */
class DialogDismissListener implements View.OnClickListener {

	final Dialog dialog;

	DialogDismissListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
