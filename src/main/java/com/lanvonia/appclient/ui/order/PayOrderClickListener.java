/*
 * Opens the payment screen for an order row, packing its order id, order number, amount, provider
 * name and product name into a Bundle, then tells the fragment through the static
 * markPaymentStarted that payment began for this item.
 */
package com.lanvonia.appclient.ui.order;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.ui.order.model.OrderItem;
import com.lanvonia.appclient.util.FragmentFactory;

class PayOrderClickListener implements View.OnClickListener {
    final OrderListFragment fragment;
    final OrderItem item;

    PayOrderClickListener(OrderListFragment fragment, OrderItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Bundle data = new Bundle();
        data.putString("orderId", item.getOrderId());
        data.putString("orderNo", item.getOrderNo());
        // The amount goes in as a double under charge; a Bundle read by another name or type
        // yields a default instead.
        data.putDouble("charge", item.getAmount());
        data.putString("spName", item.getSpName());
        data.putString("productName", item.getProdName());
        fragment.navigateTo(FragmentFactory.get(PaymentOrderActivity.class), data);
        OrderListFragment.markPaymentStarted(fragment, item);
    }
}
