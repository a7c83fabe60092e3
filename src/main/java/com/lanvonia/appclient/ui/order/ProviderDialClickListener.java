/*
 * Opens the phone dialer for an order's provider. If the item has a provider phone, the number
 * comes from there; otherwise it is the number saved in PrefsManager under pfphone, or a built-in
 * default when that key is absent.
 */
package com.lanvonia.appclient.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvonia.appclient.ui.order.model.OrderItem;
import com.lanvonia.appclient.util.PrefsManager;
import com.mirror.android.common.util.StringUtils;

class ProviderDialClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final OrderItem item;

    ProviderDialClickListener(OrderListAdapter adapter, OrderItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(item.getSpTel())) {
            // ACTION_DIAL fills in the dialer without placing the call, so no call permission is
            // needed.
            adapter.fragment.startActivity(new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + PrefsManager.getInstance().getString("pfphone", "4000-000-000"))));
        } else {
            adapter.fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getSpTel())));
        }
    }
}
