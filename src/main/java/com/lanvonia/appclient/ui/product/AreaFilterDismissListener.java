/*
 * Resets the zone filter label's trailing arrow to the grey down icon whenever the area popup
 * closes, whether by an outside touch or after a pick.
 */
package com.lanvonia.appclient.ui.product;

import android.widget.PopupWindow;

import com.lanvonia.appclient.R;

class AreaFilterDismissListener implements PopupWindow.OnDismissListener {

    final CategoryChangeProviderActivity activity;

    AreaFilterDismissListener(CategoryChangeProviderActivity activity) {
        this.activity = activity;
    }

    @Override public void onDismiss() {
        activity.zoneText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                R.drawable.overview_titel_arrow_grey_down, 0);
    }
}
