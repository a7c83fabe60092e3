package com.lanvonia.appclient.ui.tool.account;

import com.lanvonia.appclient.http.entity.ServiceBeforeAfterRecords;

/**
 * Carries a record set so the base updateCPCRationMonthUI can run when the runnable is posted.
 */
class HorizontalChartEntityRunnable implements Runnable {
    final HorizontalChartView_ chartView;
    final ServiceBeforeAfterRecords data;

    HorizontalChartEntityRunnable(HorizontalChartView_ chartView, ServiceBeforeAfterRecords data) {
        this.chartView = chartView;
        this.data = data;
    }

    @Override
    public void run() {
        this.chartView.super$updateCPCRationMonthUI(this.data);
    }
}
