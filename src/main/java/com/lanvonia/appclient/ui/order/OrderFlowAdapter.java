/*
 * Adapts the steps of an order flow to timeline rows. Each row is filled by the activity's
 * setOrderFlowInfo, so the row's layout logic lives in the activity and not here.
 */
package com.lanvonia.appclient.ui.order;

import android.content.Context;

import com.lanvonia.appclient.ui.order.model.OrderFlowInfo;
import com.lanvonia.appclient.widget.adapter.BaseListAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

/**
 * One timeline row per flow step; the activity fills each row.
 */
class OrderFlowAdapter extends BaseListAdapter<OrderFlowInfo> {
	final OrderFlowFollowActivity activity;

	OrderFlowAdapter(OrderFlowFollowActivity activity, Context context, int layoutId) {
		super(context, layoutId);
		this.activity = activity;
	}

	@Override
	protected void convert(ViewHolder holder, OrderFlowInfo item) {
		// Every row is delegated to the activity, which can also read state it holds, such as
		// orderFlow.
		activity.setOrderFlowInfo(holder, item);
	}
}
