/*
 * Callback for the report data request: on a usable response it renders the report and its items
 * and sets the submit button from the task flag. Whatever the outcome, it dismisses and clears the
 * loading dialog and ends the pull-to-refresh indicator.
 */
package com.lanvonia.appclient.ui.tool.examination;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.ScoreResult;
import com.mirror.android.common.util.CollectionUtils;

/**
 * 体检报告回调
 */
class ExaminationReportDataCallback extends
        JsonResponseCallback<ScoreResult> {

    final ExaminationReportActivity activity;

    ExaminationReportDataCallback(ExaminationReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ScoreResult model) {
        // A response is usable only with error code 0 and a non-empty item list; error code 0 with
        // no items is shown as a load failure.
        if (model != null
                && model.getErrorCode() == 0
                && !CollectionUtils.isEmpty(model
                .getDatas())) {
            activity.renderReport(model);
            activity.showReportItems(model);
            // Task 1 passes (false, true) to the submit button; any other task value passes (true,
            // false), the same pair the submit failure callback uses.
            if (model.getTask() == 1) {
                activity.updateSubmitButton(false, true);
            } else {
                activity.updateSubmitButton(true, false);
            }
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
                // Clearing the field lets later code tell whether a dialog is open and keeps a
                // second callback from dismissing it again.
                activity.loadingDialog = null;
            }
            activity.promotionList.onRefreshComplete();
        } else {
            if (activity.loadingDialog != null) {
                activity.loadingDialog.dismiss();
                activity.loadingDialog = null;
            }
            activity.showLoadFailure();
            activity.promotionList.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
        // On a request failure the error text is shown first, then the failure view.
        activity.showMessage(errorMsg);
        activity.showLoadFailure();
        activity.promotionList.onRefreshComplete();
    }
}
