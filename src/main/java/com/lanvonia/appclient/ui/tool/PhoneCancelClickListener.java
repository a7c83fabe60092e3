/*
 * Closes the phone dialog when its cancel button is tapped.
 */
package com.lanvonia.appclient.ui.tool;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of the phone dialog: closes the dialog without buying.
 */
class PhoneCancelClickListener implements View.OnClickListener {

	final ToolDetailActivity activity;
	final Dialog dialog;

	PhoneCancelClickListener(ToolDetailActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Only the dialog is dismissed; no purchase call is made and nothing is logged.
		dialog.dismiss();
	}
}
