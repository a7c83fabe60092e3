/*
 * Handles the reply to a feedback submission: any success dismisses the progress dialog, shows a
 * confirmation and finishes FeedBackActivity, while a failure shows the error text and dismisses
 * the dialog, leaving the form open for another try.
 */
package com.lanvonia.appclient.ui.me;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.me.model.StatusResult;

/**
 * 提交投诉和建议.
 */
class FeedBackCallback extends JsonResponseCallback<StatusResult> {
    final FeedBackActivity activity;

    FeedBackCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StatusResult result) {
        activity.dismissProgressDialog();
        // 提交成功
        activity.showMessage("提交成功");
        activity.finish();
    }

    @Override
    public void onFailure(String errorString) {
        activity.showMessage(errorString);
        activity.dismissProgressDialog();
    }
}
