/*
 * Ends the match-type submission started by MateWaySubmitListener. Success and failure alike close
 * the progress dialog, show the server's text or the error, re-enable the confirm button the
 * listener disabled, and finish the screen. The two paths differ only in the message shown.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.ApiStatusResponse;

/**
 * 提交回调
 */
class MateWaySubmitCallback extends JsonResponseCallback<ApiStatusResponse> {
    private final AdjustKeywordMateWayActivity activity;

    MateWaySubmitCallback(AdjustKeywordMateWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiStatusResponse response) {
        if (null != activity.progressDialog) {
            activity.progressDialog.dismiss();
        }
        activity.showMessage(response.getSucMsg());
        activity.confirmButton.setEnabled(true);
        activity.defaultFinish();
    }

    @Override
    public void onFailure(String error) {
        if (null != activity.progressDialog) {
            activity.progressDialog.dismiss();
        }
        activity.showMessage(error);
        activity.confirmButton.setEnabled(true);
        activity.defaultFinish();
    }
}
