/*
 * Handles the order detail reply for OrderDetailActivity and dismisses the progress dialog in both
 * outcomes. A non-null order copies its state, product code and two quote values into activity
 * fields, then binds the order. Only after that does it request the service provider list, so that
 * request starts once those fields are set.
 */
package com.lanvonia.appclient.ui.order;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.order.model.OrderSubmit;

class OrderDetailCallback extends JsonResponseCallback<OrderSubmit> {
    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderSubmit response) {
        activity.dismissProgressDialog();
        if (null != response) {
            activity.orderStatus = response.getOrderState();
            activity.prodCode = response.getProdCode();
            activity.minQuote = response.getPromotionFeeOfYear();
            activity.maxQuote = response.getPromotionPeriod();
            activity.bindOrder(response);
            activity.loadServiceProviders();
        }
    }

    @Override
    public void onFailure(String msg) {
        activity.showMessage(msg);
        activity.dismissProgressDialog();
    }
}
