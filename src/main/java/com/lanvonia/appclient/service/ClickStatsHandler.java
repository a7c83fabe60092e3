/*
 * Callback for the account-data request of the notification bar service. On success it hides the
 * bar's tab row, shows the account row, writes yesterday's click count and spend, and posts the
 * notification again so the changed RemoteViews appear.
 */
package com.lanvonia.appclient.service;

import android.view.View;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.AdPerformanceReport;
import com.lanvonia.appclient.util.NumberFormatter;

/**
 * 通知栏账户数据
 * Shows yesterday's clicks and spend from the reply in the notification bar. A failure leaves the
 * bar as it is.
 */
class ClickStatsHandler extends JsonResponseCallback<AdPerformanceReport> {

    final NotificationBarService service;

    ClickStatsHandler(NotificationBarService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(AdPerformanceReport report) {
        // The service's fields are read directly. If the reply or any bar piece is null, nothing
        // is drawn and the bar keeps its old content.
        if (report == null || service.remoteViews == null || service.notificationManager == null) {
            return;
        }
        service.remoteViews.setViewVisibility(R.id.tab_access_ll, View.GONE);
        service.remoteViews.setViewVisibility(R.id.account_data_ll, View.VISIBLE);
        service.remoteViews.setTextViewText(R.id.click_tv,
                "昨日点击 " + NumberFormatter.formatInt(report.getYesCN()));
        service.remoteViews.setTextViewText(R.id.consume_tv,
                "昨日消费 " + NumberFormatter.formateMoney(report.getYesConsume()));
        // Changes to remoteViews only reach the screen when notify runs again with the same id.
        service.notificationManager.notify(R.id.notification_bar, service.notification);
    }

    @Override
    public void onFailure(String errorMsg) {
    }
}
