/*
 * Opens the complaint screen for an order row, passing the row's service-provider id under the key
 * spId.
 */
package com.lanvonia.appclient.ui.order;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.ui.order.model.OrderItem;
import com.lanvonia.appclient.util.FragmentFactory;

class ComplaintNavListener implements View.OnClickListener {
    final OrderListFragment fragment;
    final OrderItem item;

    ComplaintNavListener(OrderListFragment fragment, OrderItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Each click builds a fresh Bundle and reads getSpId at that moment, so later changes to
        // the item are picked up.
        Bundle data = new Bundle();
        data.putString("spId", item.getSpId());
        fragment.navigateTo(FragmentFactory.get(ComplaintActivity.class), data);
    }
}
