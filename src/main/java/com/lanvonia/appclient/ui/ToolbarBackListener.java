/*
 * Click handler for a toolbar back button. It writes an action-log entry under the page name when
 * one was given, then calls the activity's defaultFinish.
 */
package com.lanvonia.appclient.ui;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

/**
 * Default toolbar back action of setToolbarName: logs the back action under the page name, when
 * one is given, and closes the activity.
 */
class ToolbarBackListener implements View.OnClickListener {

	final BaseActivity activity;
	final String pageName;

	ToolbarBackListener(BaseActivity activity, String pageName) {
		this.activity = activity;
		this.pageName = pageName;
	}

	@Override
	public void onClick(View v) {
		// A null page name skips the log entry but still closes the activity.
		if (pageName != null) {
			DBLogDao.getInstance().saveActionInfo(pageName, 1, "action_for_back", null);
		}
		activity.defaultFinish();
	}
}
