/*
 * Decides what the malicious-click risk screen shows once its query returns. A successful reply
 * with PromotionDetail rows is passed, with its content as top text, to the class FragmentFactory
 * returns for MaliciousClickActivity, and this screen finishes. A successful reply without rows
 * sets up the toolbar and a JavaScript-enabled WebView and loads the reply's URL there. A failure
 * only shows the message.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.tool.examination.promotion.model.PromotionListResult;
import com.lanvonia.appclient.ui.tool.examination.promotion.actions.PromotionActions;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.ContractCallback;
import com.mirror.android.common.util.CollectionUtils;
import com.mirror.android.common.util.StringUtils;

class MaliciousClickRiskCallback extends JsonResponseCallback<PromotionListResult> {

    final MaliciousClickRiskActivity activity;

    MaliciousClickRiskCallback(MaliciousClickRiskActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onSuccess(PromotionListResult result) {

        // A null result or a non-zero error code does nothing, leaving the screen as it was.
        if (result != null && result.getErrorCode() == 0) {
            if (!CollectionUtils.isEmpty(result.getQdatas())) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("value", result.getQdatas());
                bundle.putString("topInfo", result.getContent());
                activity.startActivity(FragmentFactory.get(MaliciousClickActivity.class), bundle);
                // Finishing after the start takes this screen off the back stack, so back from the
                // list skips it.
                activity.finish();
            } else {
                activity.setupToolbar(0, "恶意点击风险", null);

                // The share item is added only when ContractCallback.isWXAppInstalled returns
                // true.
                if (ContractCallback.isWXAppInstalled(activity)) {
                    activity.setupToolbarMenuItem(new int[]{R.id.action_share},
                            new int[]{R.drawable.toolbar_share}, null, null);
                }

                activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                WebSettings settings = activity.webView.getSettings();
                settings.setDefaultTextEncodingName("UTF-8");
                settings.setJavaScriptEnabled(true);
                settings.setAppCacheEnabled(false);

                // PromotionActions is exposed to page scripts as NativeInterface only from API
                // level JELLY_BEAN_MR1 up; older devices load the page without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    activity.webView.addJavascriptInterface(new PromotionActions(activity), "NativeInterface");
                }

                activity.webView.setWebViewClient(new MaliciousClickWebViewClient(this));

                // With no URL, only a message is shown and no progress dialog is created.
                if (StringUtils.isEmpty(result.getUrl())) {
                    activity.showMessage("没有找到教程相关的链接地址！");
                } else {
                    // The dialog is kept on activity.dialog and shown before loadUrl so it covers
                    // the page load.
                    activity.dialog = activity.createProgressBarDialog(activity, "加载中...");
                    if (activity.dialog != null) {
                        activity.dialog.show();
                    }

                    // shareUrl records the same URL that is loaded.
                    activity.shareUrl = "" + result.getUrl();
                    activity.webView.loadUrl(result.getUrl());
                }
            }

        }

    }

    @Override
    public void onFailure(String message) {
        activity.showMessage(message);
    }

}
