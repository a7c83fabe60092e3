package com.lanvonia.appclient.ui.showtype;

import android.view.View;

import com.lanvonia.appclient.util.ContractCallback;

/**
 * 分享当前页面，标题取网页标题
 */
class ShareClickListener implements View.OnClickListener {
    final QuestionsH5Activity activity;

    ShareClickListener(QuestionsH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String title = activity.webView.getTitle();
        ContractCallback.shareFunctionWithUI(activity, title, title, activity.url,
                activity.getScreenBitmap());
    }
}
