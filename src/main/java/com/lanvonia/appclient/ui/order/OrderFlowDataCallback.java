/*
 * Receives the flow of one order and writes it into the activity: the response object, the order
 * number in the header, and the steps into the adapter.
 */
package com.lanvonia.appclient.ui.order;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.order.model.OrderFlowResponse;

/**
 * Fills the order flow timeline and the order number in its header.
 */
class OrderFlowDataCallback extends JsonResponseCallback<OrderFlowResponse> {
	final OrderFlowFollowActivity activity;

	OrderFlowDataCallback(OrderFlowFollowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(OrderFlowResponse response) {
		// A null response leaves the timeline and the header as they were, and shows no message.
		if (response != null) {
			// Stored before the rows change: setOrderFlowInfo reads the step count from it.
			activity.orderFlow = response;
			activity.orderNoView.setText(response.getOrderNo());
			activity.adapter.replaceAll(response.getData());
		}
	}

	@Override
	public void onFailure(String msg) {
		// A failure only reports the message and keeps whatever timeline is already shown.
		activity.showMessage(msg);
	}
}
