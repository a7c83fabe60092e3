/*
 * Handles the service trend response for AccountActivity: usable data makes indexChartView visible
 * and draws one or two weekly series, otherwise a message is shown; both paths then send message 1
 * to activity.handler and end the pull-to-refresh.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.AdServiceBeforeAfter;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.mirror.android.common.util.CollectionUtils;

class AccountServiceTrendHandler extends JsonResponseCallback<AdServiceBeforeAfter> {
    final AccountActivity activity;

    AccountServiceTrendHandler(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AdServiceBeforeAfter trend) {
        // A null body, an empty after-service list or a nonzero error code all take the same path
        // as onFailure.
        if (trend == null || CollectionUtils.isEmpty(trend.getAfterService()) || trend.getErrorCode() != 0) {
            this.activity.showMessage("\u83b7\u53d6\u6298\u7ebf\u56fe\u6570\u636e\u5931\u8d25");
        } else {
            activity.indexChartView.setVisibility(View.VISIBLE);
            // With is_has_serving_order at 0 or never stored, only the after-service series is
            // drawn; any other value draws after and before service together.
            if (PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == 0) {
                activity.indexChartView.setWeekSingleDataUntitled(trend.getAfterService(), 3);
            } else {
                activity.indexChartView.setWeekDoubleData(trend.getAfterService(), trend.getBeforeService(), 3);
            }
        }
        // Runs after either branch, so the chart update, if any, comes first.
        activity.handler.sendEmptyMessage(1);
        activity.refreshLayout.onRefreshComplete();
    }

    @Override
    public void onFailure(String errMsg) {
        this.activity.showMessage("\u83b7\u53d6\u6298\u7ebf\u56fe\u6570\u636e\u5931\u8d25");
        activity.handler.sendEmptyMessage(1);
        activity.refreshLayout.onRefreshComplete();
    }
}
