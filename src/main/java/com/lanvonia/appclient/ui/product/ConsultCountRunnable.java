/*
 * Makes the consult-count view visible when built with true and GONE otherwise. GONE also removes
 * the line's space instead of leaving a blank gap.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

/**
 * Shows or hides the "n人刚刚咨询了营销方案" line.
 */
class ConsultCountRunnable implements Runnable {

    final CateProductDetailsBActivity activity;
    final boolean show;

    ConsultCountRunnable(CateProductDetailsBActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run() {
        activity.consultNum.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
