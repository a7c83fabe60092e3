package com.lanvonia.appclient.ui.tool.account;

import com.lanvonia.appclient.http.entity.AdServiceBeforeAfter;

/**
 * Carries trend data so the base updateCPCRationWeekUI can run later, for example on the UI thread.
 */
class HorizontalChartDataRunnable implements Runnable {
    final HorizontalChartView_ chartView;
    final AdServiceBeforeAfter data;

    HorizontalChartDataRunnable(HorizontalChartView_ chartView, AdServiceBeforeAfter data) {
        this.chartView = chartView;
        this.data = data;
    }

    @Override
    public void run() {
        this.chartView.super$updateCPCRationWeekUI(this.data);
    }
}
