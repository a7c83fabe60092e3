/*
 * Sends the chosen match type through AdjustKeywordMateWayActivity.submitMatchWay. A matchType of
 * -1 means nothing is chosen yet, and the user is asked to choose instead.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;

/**
 * 提交匹配方式
 */
class MateWaySubmitListener implements View.OnClickListener {
    private final AdjustKeywordMateWayActivity activity;

    MateWaySubmitListener(AdjustKeywordMateWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.matchType != -1) {
            if (null != activity.progressDialog) {
                activity.progressDialog.show();
            }
            // Stays disabled until MateWaySubmitCallback re-enables it, which blocks repeat
            // submits.
            activity.confirmButton.setEnabled(false);
            activity.submitMatchWay();
        } else {
            activity.showMessage("请选择匹配方式");
        }
    }
}
