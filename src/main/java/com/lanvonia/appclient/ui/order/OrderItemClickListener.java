/*
 * Reacts to a tap on a row of the order list by reading that row's object from the adapter view
 * and casting it to OrderItem.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.ui.order.model.OrderItem;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderListFragment fragment;

    OrderItemClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = parent.getItemAtPosition(position);
        // The cast throws ClassCastException if the row at that position holds some other type.
        OrderItem item = (OrderItem) obj;
    }
}
