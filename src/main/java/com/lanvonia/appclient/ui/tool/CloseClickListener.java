/*
 * Delegates the close button to two activity methods in a fixed order.
 */
package com.lanvonia.appclient.ui.tool;

import android.view.View;

/**
 * Close button of the tools screen: logs the back action of the tab shown, as the back key does,
 * and closes the screen.
 */
class CloseClickListener implements View.OnClickListener {

	final ToolActivity activity;

	CloseClickListener(ToolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// backKeyPressed runs before defaultFinish, so it acts while the activity is still open.
		activity.backKeyPressed();
		activity.defaultFinish();
	}
}
