/*
 * Click handler for an order row's product area. It puts the item's orderId and product name into
 * a Bundle, and the adapter's fragment navigates to OrderDetailActivity through FragmentFactory.
 */
package com.lanvonia.appclient.ui.order;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.ui.order.model.OrderItem;
import com.lanvonia.appclient.util.FragmentFactory;

class OrderDetailClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final OrderItem item;

    OrderDetailClickListener(OrderListAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // These key strings have to match the ones the destination reads.
        bundle.putString("orderId", item.getOrderId());
        bundle.putString("productName", item.getProdName());
        adapter.fragment.navigateTo(FragmentFactory.get(OrderDetailActivity.class), bundle);
    }
}
