/*
 * Resets the zone label's right-side arrow to grey down when its popup closes. This is the same
 * reset the sort and industry labels get.
 */
package com.lanvonia.appclient.ui.product;

import android.widget.PopupWindow;

import com.lanvonia.appclient.R;

class ProviderZoneDismissListener implements PopupWindow.OnDismissListener {
    private final CategoryProviderListFragment fragment;

    ProviderZoneDismissListener(final CategoryProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.zoneText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.overview_titel_arrow_grey_down, 0);
    }
}
