/*
 * Opens the dialer from the payment screen with the number saved under pfphone, or the built-in
 * fallback when none is saved.
 */
package com.lanvonia.appclient.ui.order;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvonia.appclient.util.PrefsManager;

class PaymentDialClickListener implements View.OnClickListener {
    final PaymentOrderActivity activity;

    PaymentDialClickListener(PaymentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // ACTION_DIAL only prefills the dialer, so the user still decides whether to call.
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + PrefsManager.getInstance().getString(
                        "pfphone", "4000-000-000")));
        activity.startActivity(intent);
    }
}
