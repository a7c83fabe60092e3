/*
 * Hands a tap to the static OrderListFragment.refreshOrderItem, passing the fragment and the row's
 * item it was built with.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;

import com.lanvonia.appclient.ui.order.model.OrderItem;

class OrderConfirmRefreshListener implements View.OnClickListener {
    final OrderListFragment fragment;
    final OrderItem item;

    OrderConfirmRefreshListener(OrderListFragment fragment, OrderItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A static helper, so the fragment goes in as an argument rather than as the receiver.
        OrderListFragment.refreshOrderItem(fragment, item);
    }
}
