/*
 * Sets the grey down arrow as the sort label's only compound drawable, on the right side. The
 * left, top and bottom slots are cleared.
 */
package com.lanvonia.appclient.ui.product;

import android.widget.PopupWindow;

import com.lanvonia.appclient.R;

/**
 * Puts the sort label's arrow back to down whenever the attached popup closes, whether or not an
 * item was picked.
 */
class ProviderSortDismissListener implements PopupWindow.OnDismissListener {

    final CategoryProviderListFragment fragment;

    ProviderSortDismissListener(CategoryProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.sortText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.overview_titel_arrow_grey_down, 0);
    }
}
