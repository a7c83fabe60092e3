/*
 * Reads the analysis status reply for PriceHighActivity, stores it as analysisResult and picks the
 * screen state from its status code; a request failure gives state 2. Status 1 means the analysis
 * is still running, so the handler's message 1 polls again after 3000 ms. Codes other than 0 to 3
 * only update analysisResult.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.model.QuotaStatus;
import com.lanvonia.appclient.widget.AlertViewHelper;

class PriceHighStatusCallback extends JsonResponseCallback<QuotaStatus> {
    private final PriceHighActivity activity;

    PriceHighStatusCallback(PriceHighActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QuotaStatus quotaStatus) {
        try {
            activity.analysisResult = quotaStatus;
            if (activity.analysisResult.getStatus() == 0) {
                activity.applyState(3, null, activity.analysisResult.getInfo());
                // The list is cleared before refilling so each reply replaces the rows rather than
                // adding to them; a null data list leaves it empty.
                activity.priceList.clear();
                if (activity.analysisResult.getDatas() != null) {
                    activity.priceList.addAll(activity.analysisResult.getDatas());
                }
                activity.fillPriceList(activity.priceList, 1);
                // The adjust button shows only when data are present and remain is positive. For
                // example, remain 2 with data shows it, and remain 0 hides it.
                if (activity.analysisResult.getDatas() == null || activity.analysisResult.getRemain() <= 0) {
                    activity.adjustButton.setVisibility(View.GONE);
                } else {
                    activity.adjustButton.setVisibility(View.VISIBLE);
                }
            } else if (activity.analysisResult.getStatus() == 1) {
                // 分析未完成，稍后再次查询
                activity.handler.sendEmptyMessageDelayed(1, 3000L);
                activity.applyState(1, null, null);
            } else if (activity.analysisResult.getStatus() == 2) {
                activity.showErrorTips(activity.analysisResult.getErrorinfo());
            } else if (activity.analysisResult.getStatus() == 3) {
                activity.applyState(5, activity.analysisResult.getTitle(),
                        activity.analysisResult.getInfo());
                activity.priceList.clear();
                activity.priceList.addAll(activity.analysisResult.getDatas());
                activity.fillPriceList(activity.priceList, 2);
            }
        } catch (Exception ex) {
            // Any exception while applying the reply is shown as an alert with its text instead of
            // being thrown on.
            AlertViewHelper.showAlertView(
                    activity, "提示", ex.toString(), "确定", null);
        }
    }

    @Override
    public void onFailure(String error) {
        activity.applyState(2, null, error);
    }
}
