/*
 * Opens the complaint screen for the tapped order, handing over its service-provider id under
 * spId.
 */
package com.lanvonia.appclient.ui.order;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.ui.order.model.OrderItem;
import com.lanvonia.appclient.util.FragmentFactory;

class ComplaintOpenListener implements View.OnClickListener {
    final OrderListFragment fragment;
    final OrderItem item;

    ComplaintOpenListener(OrderListFragment fragment, OrderItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The id is read when the click happens, not when the listener is built, and a null id is
        // stored as null.
        Bundle data = new Bundle();
        data.putString("spId", item.getSpId());
        fragment.navigateTo(FragmentFactory.get(ComplaintActivity.class), data);
    }
}
