/*
 * Advances two pagers of CateProductDetailsBActivity by one page per message. Each handled message
 * reposts itself, so one sent message starts a loop that repeats until it is removed.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Handler;
import android.os.Message;

/**
 * Turns the product pictures (message 0) and the success case pictures (message 3) one page on
 * and queues the next turn 5 s later, until onDestroy removes the messages.
 */
class ScrollHandler extends Handler {

    final CateProductDetailsBActivity activity;

    ScrollHandler(CateProductDetailsBActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // This only increments the index. Moving past the last picture relies on the pager
                // looping, which is also what the modulo in ProductPageChange assumes.
                activity.productPicPager.setCurrentItem(activity.productPicPager.getCurrentItem() + 1);
                sendEmptyMessageDelayed(0, 5000L);
                break;
            case 3:
                activity.successCasePager.setCurrentItem(activity.successCasePager.getCurrentItem() + 1);
                sendEmptyMessageDelayed(3, 5000L);
                break;
            // Other message codes are ignored and not reposted.
            default:
                break;
        }
    }
}
