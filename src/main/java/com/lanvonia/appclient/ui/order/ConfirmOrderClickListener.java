/*
 * Passes a tap to OrderListFragment's static refreshOrderItem, giving it the fragment and this
 * row's item explicitly.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;

import com.lanvonia.appclient.ui.order.model.OrderItem;

class ConfirmOrderClickListener implements View.OnClickListener {
    final OrderListFragment fragment;
    final OrderItem item;

    ConfirmOrderClickListener(OrderListFragment fragment, OrderItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The helper is static, so the fragment is passed as an argument rather than called on.
        OrderListFragment.refreshOrderItem(fragment, item);
    }
}
