/*
 * Routes clicks on the price-high screen by view id. The adjust button starts price optimization
 * in PriceHighActivity, and the third error-tips text places a phone call.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.util.PrefsManager;

class PriceHighClickListener implements View.OnClickListener {
    private final PriceHighActivity activity;

    PriceHighClickListener(PriceHighActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fb_adjust_price:
                activity.optimizePrices();
                break;
            case R.id.tv_price_high_error_tips3:
                // The number comes from the "pfphone" preference, with a built-in fallback. This
                // action starts the call directly instead of opening the dialer.
                Intent phoneIntent = new Intent("android.intent.action.CALL", Uri
                        .parse("tel:" + PrefsManager.getInstance().getString("pfphone",
                                "4000-123-123")));
                activity.startActivity(phoneIntent);
                break;
        }
    }
}
