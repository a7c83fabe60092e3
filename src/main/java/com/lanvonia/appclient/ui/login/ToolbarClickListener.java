/*
 * Back button handler for H5UrlActivity's toolbar.
 */
package com.lanvonia.appclient.ui.login;

import android.view.View;

/**
 * 标题栏返回按钮：记录返回日志后关闭页面
 */
class ToolbarClickListener implements View.OnClickListener {

    final H5UrlActivity activity;

    ToolbarClickListener(H5UrlActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onClick(View v) {
        // backKeyPressed runs before finish, so its work happens while the activity is still open.
        activity.backKeyPressed();
        activity.finish();
    }
}
