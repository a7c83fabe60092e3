/*
 * Opens the phone dialer with the platform number stored under the preference key pfphone, falling
 * back to a built-in number when that key is absent.
 */
package com.lanvonia.appclient.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvonia.appclient.util.PrefsManager;

class DialServiceClickListener implements View.OnClickListener {
    final OrderListFragment fragment;

    DialServiceClickListener(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // ACTION_DIAL only fills in the number; the user still places the call, so no call
        // permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + PrefsManager.getInstance().getString("pfphone", "4000-000-000")));
        fragment.startActivity(intent);
    }
}
