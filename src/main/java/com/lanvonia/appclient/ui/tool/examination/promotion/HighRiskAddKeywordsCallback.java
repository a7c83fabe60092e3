/*
 * Receives the status reply of an add-keyword request and reports it to the user through
 * showMessage.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.ApiStatusResponse;

/**
 * Ends an add-keyword action. Both outcomes dismiss addKeywordsDialog and enable addKeywordButton
 * again, so the user can retry.
 */
class HighRiskAddKeywordsCallback extends JsonResponseCallback<ApiStatusResponse> {

    private final HighRiskSearchWordsActivity activity;

    HighRiskAddKeywordsCallback(HighRiskSearchWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiStatusResponse data) {
        // Guarded because the dialog may not have been created.
        if (activity.addKeywordsDialog != null) {
            activity.addKeywordsDialog.dismiss();
        }
        // On success the server's success text is shown; on failure the message passed to
        // onFailure is shown.
        activity.showMessage(data.getSucMsg());
        activity.addKeywordButton.setEnabled(true);
    }

    @Override
    public void onFailure(String message) {
        if (activity.addKeywordsDialog != null) {
            activity.addKeywordsDialog.dismiss();
        }
        activity.showMessage(message);
        activity.addKeywordButton.setEnabled(true);
    }
}
