/*
 * Resets the industry label's drawables when its popup is dismissed. The grey down arrow goes on
 * the right, and the left, top and bottom slots are cleared.
 */
package com.lanvonia.appclient.ui.product;

import android.widget.PopupWindow;

import com.lanvonia.appclient.R;

class ProviderIndustryDismissListener implements PopupWindow.OnDismissListener {
    private final CategoryProviderListFragment fragment;

    ProviderIndustryDismissListener(final CategoryProviderListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss() {
        fragment.industryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.overview_titel_arrow_grey_down, 0);
    }
}
