/*
 * Callback for submitting an examination from the report screen: both outcomes dismiss and clear
 * the submit dialog, then set the submit button state and show a message.
 */
package com.lanvonia.appclient.ui.tool.examination;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.tool.account.model.OperationResult;

/**
 * 体检提交回调
 */
class ExaminationReportSubmitCallback extends
        JsonResponseCallback<OperationResult> {

    final ExaminationReportActivity activity;

    ExaminationReportSubmitCallback(ExaminationReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OperationResult model) {
        if (activity.submitDialog != null) {
            activity.submitDialog.dismiss();
            activity.submitDialog = null;
        }
        // Success passes (false, true), the same pair the report data callback uses when the task
        // flag is 1.
        activity.updateSubmitButton(false, true);
        activity.showMessage("提交成功");
    }

    @Override
    public void onFailure(String errorMsg) {
        if (activity.submitDialog != null) {
            activity.submitDialog.dismiss();
            activity.submitDialog = null;
        }
        // Failure passes (true, false) and shows the error text from the request instead of the
        // success text.
        activity.updateSubmitButton(true, false);
        activity.showMessage(errorMsg);
    }
}
