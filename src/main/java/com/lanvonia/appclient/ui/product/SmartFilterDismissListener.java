/*
 * Resets the sort filter label's trailing arrow to the grey down icon whenever the sort popup
 * closes, whether by an outside touch or after a pick.
 */
package com.lanvonia.appclient.ui.product;

import android.widget.PopupWindow;

import com.lanvonia.appclient.R;

class SmartFilterDismissListener implements PopupWindow.OnDismissListener {

    final CategoryChangeProviderActivity activity;

    SmartFilterDismissListener(CategoryChangeProviderActivity activity) {
        this.activity = activity;
    }

    @Override public void onDismiss() {
        activity.sortText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.overview_titel_arrow_grey_down, 0);
    }
}
