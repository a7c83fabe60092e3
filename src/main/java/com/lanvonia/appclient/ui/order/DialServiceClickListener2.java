/*
 * Opens the dialer, prefilled with the number saved under pfphone, or with the built-in fallback
 * when nothing is saved.
 */
package com.lanvonia.appclient.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvonia.appclient.util.PrefsManager;

class DialServiceClickListener2 implements View.OnClickListener {
    final OrderListFragment fragment;

    DialServiceClickListener2(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The preference is read on every click, so a number saved after the listener was created
        // is still used.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + PrefsManager.getInstance().getString("pfphone", "4000-000-000")));
        fragment.startActivity(intent);
    }
}
