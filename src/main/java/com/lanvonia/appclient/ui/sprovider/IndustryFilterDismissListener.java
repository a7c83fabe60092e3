/*
 * Puts the grey down arrow back on the industry label's right side whenever the popup it is
 * registered on closes, so the arrow again shows a closed menu.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.widget.PopupWindow;

import com.lanvonia.appclient.R;

class IndustryFilterDismissListener implements PopupWindow.OnDismissListener {
    final SelectProviderActivity activity;

    IndustryFilterDismissListener(SelectProviderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.industryView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.overview_titel_arrow_grey_down, 0);
    }
}
