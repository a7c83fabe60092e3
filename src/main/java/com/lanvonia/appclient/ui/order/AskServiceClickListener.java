/*
 * Starts the in-app chat screen from the order flow page with an explicit intent that carries no
 * extras.
 */
package com.lanvonia.appclient.ui.order;

import android.content.Intent;
import android.view.View;

import com.easemob.consult.ChatActivity;

/**
 * 标题栏右侧"问客服"：打开在线咨询
 */
class AskServiceClickListener implements View.OnClickListener {
	final OrderFlowFollowActivity activity;

	AskServiceClickListener(OrderFlowFollowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ChatActivity.class));
	}
}
