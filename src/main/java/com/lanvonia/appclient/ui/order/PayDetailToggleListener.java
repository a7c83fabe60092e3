/*
 * Expands or collapses the offline payment section of the payment screen and swaps its arrow icon
 * to match.
 */
package com.lanvonia.appclient.ui.order;

import android.view.View;

import com.lanvonia.appclient.R;

class PayDetailToggleListener implements View.OnClickListener {
    final PaymentOrderActivity activity;

    PayDetailToggleListener(PaymentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only GONE counts as collapsed: a VISIBLE or INVISIBLE section is set to GONE, so an
        // INVISIBLE one collapses rather than expands.
        if (activity.offlinePayChildLayout.getVisibility() == View.GONE) {
            activity.offlinePayChildLayout.setVisibility(View.VISIBLE);
            activity.offlineIconView.setBackgroundResource(R.drawable.pay_order_down_arrow);
        } else {
            activity.offlinePayChildLayout.setVisibility(View.GONE);
            activity.offlineIconView.setBackgroundResource(R.drawable.pay_order_right_arrow);
        }
    }
}
