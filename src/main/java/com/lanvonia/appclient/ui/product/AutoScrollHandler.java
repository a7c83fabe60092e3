/*
 * Advances the product pager by one page per message and re-queues message 0 on the activity's
 * handler after 5000 ms, so a single initial message starts a five-second loop.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {

    final CategoryProductDetailsActivity activity;

    AutoScrollHandler(CategoryProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override public void handleMessage(Message msg) {
        activity.productPager.setCurrentItem(activity.productPager.getCurrentItem() + 1);
        activity.autoPlayHandler.sendEmptyMessageDelayed(0, 5000L /*delay time*/);
    }
}
