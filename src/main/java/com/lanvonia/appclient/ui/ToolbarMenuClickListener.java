/*
 * Routes toolbar menu item clicks into the activity's onOptionsItemSelected, so menu handling
 * lives in one place there; its boolean result is returned as whether the click was handled.
 */
package com.lanvonia.appclient.ui;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

/**
 * Hands toolbar menu clicks to the activity's onOptionsItemSelected.
 */
class ToolbarMenuClickListener implements Toolbar.OnMenuItemClickListener {

	final BaseActivity activity;

	ToolbarMenuClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return activity.onOptionsItemSelected(item);
	}
}
