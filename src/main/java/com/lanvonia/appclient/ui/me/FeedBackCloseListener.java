/*
 * Click handler that finishes FeedBackActivity, closing the feedback screen without sending
 * anything.
 */
package com.lanvonia.appclient.ui.me;

import android.view.View;

/**
 * 投诉和建议关闭按钮点击.
 */
class FeedBackCloseListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackCloseListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
