/*
 * Forwards a tap on the title bar's search button to the activity's searchWordEvent, the same call
 * the keyboard's search key makes.
 */
package com.lanvonia.appclient.ui.market;

import android.view.View;

/**
 * 标题栏右侧"搜索"按钮
 */
class SearchClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchWordEvent();
    }
}
