/*
 * Handles the tool detail page's bottom button: each tap records an action log entry tagged with
 * the current tool id, then posts an event on the default EventBus.
 */
package com.lanvonia.appclient.ui.tool;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.event.BuyDartEvent;

import de.greenrobot.event.EventBus;

/**
 * Bottom button of the tool detail page: logs the click and posts a BuyDartEvent, on which the
 * page asks for the phone number.
 */
class BottomButtonClickListener implements View.OnClickListener {

	final ToolDetailActivity activity;

	BottomButtonClickListener(ToolDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// toolId is read at click time, and the log entry is written before the event is posted.
		DBLogDao.getInstance().saveActionInfo("wx_tool_detail", 2, "action_for_buy", "toolId:" + activity.toolId);
		EventBus.getDefault().post(new BuyDartEvent());
	}
}
