/*
 * Puts the grey down arrow back on the sort label's right side whenever the popup it is registered
 * on closes, so the arrow again shows a closed menu.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.widget.PopupWindow;

import com.lanvonia.appclient.R;

class FirstFilterDismissListener implements PopupWindow.OnDismissListener {

    final SelectProviderActivity activity;

    FirstFilterDismissListener(SelectProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.overview_titel_arrow_grey_down, 0);
    }
}
