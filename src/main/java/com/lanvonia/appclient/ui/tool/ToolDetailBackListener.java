/*
 * Holds the detail activity and reads its toolId field on each click, so the logged id is whatever
 * the activity holds at click time.
 */
package com.lanvonia.appclient.ui.tool;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

/**
 * Toolbar back button of the tool detail page: logs the back action with the tool id and closes
 * the page.
 */
class ToolDetailBackListener implements View.OnClickListener {

	final ToolDetailActivity activity;

	ToolDetailBackListener(ToolDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Logged before defaultFinish, so the entry is written while the page is still open.
		DBLogDao.getInstance().saveActionInfo("wx_tool_detail", 1, "action_for_back", "toolId:" + activity.toolId);
		activity.defaultFinish();
	}
}
