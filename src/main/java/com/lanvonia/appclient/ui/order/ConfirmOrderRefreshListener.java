/*
 * Sends a tap to the static OrderListFragment.refreshOrderItem with the owning fragment and the
 * row's item.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;

import com.lanvonia.appclient.ui.order.model.OrderItem;

class ConfirmOrderRefreshListener implements View.OnClickListener {
    final OrderListFragment fragment;
    final OrderItem item;

    ConfirmOrderRefreshListener(OrderListFragment fragment, OrderItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The item is the one captured when the listener was built for its row.
        OrderListFragment.refreshOrderItem(fragment, item);
    }
}
