/*
 * Finishes an action request started from HighCostDangerousWordsActivity by writing straight into
 * that activity's fields. Success and failure both dismiss the progress dialog when one exists,
 * show a message and re-enable negativeWordButton.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.ApiStatusResponse;

class HighCostActionCallback extends JsonResponseCallback<ApiStatusResponse> {

    private final HighCostDangerousWordsActivity activity;

    HighCostActionCallback(HighCostDangerousWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiStatusResponse data) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        // On success the text comes from the response; on failure the callback's own message
        // string is shown instead.
        activity.showMessage(data.getSucMsg());
        activity.negativeWordButton.setEnabled(true);
    }

    @Override
    public void onFailure(String message) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        activity.showMessage(message);
        activity.negativeWordButton.setEnabled(true);
    }
}
