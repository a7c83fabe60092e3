/*
 * Close button handler for SearchActivity. It calls setHideOrShow(2), then backKeyPressed, and
 * finishes last so the first two calls still act on a live page.
 */
package com.lanvonia.appclient.ui.market;

import android.view.View;

/**
 * 关闭搜索页：收起键盘，记录回退后关闭
 */
class CloseClickListener implements View.OnClickListener {
    final SearchActivity activity;

    CloseClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setHideOrShow(2);
        activity.backKeyPressed();
        activity.finish();
    }
}
