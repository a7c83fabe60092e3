/*
 * Opens the order detail screen for the tapped row, sending the order id under orderId and the
 * product name under productName.
 */
package com.lanvonia.appclient.ui.order;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.ui.order.model.OrderItem;
import com.lanvonia.appclient.util.FragmentFactory;

class OrderDetailOpenListener implements View.OnClickListener {
    final OrderListFragment fragment;
    final OrderItem item;

    OrderDetailOpenListener(OrderListFragment fragment, OrderItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // A new Bundle per click keeps one navigation's values from leaking into the next.
        Bundle data = new Bundle();
        data.putString("orderId", item.getOrderId());
        data.putString("productName", item.getProdName());
        fragment.navigateTo(FragmentFactory.get(OrderDetailActivity.class), data);
    }
}
