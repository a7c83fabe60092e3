package com.lanvonia.appclient.ui.tool.account;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background job calling chartView.refresh().
 */
class HorizontalChartBackgroundTask extends BackgroundExecutor.Task {
    final HorizontalChartView_ chartView;

    HorizontalChartBackgroundTask(HorizontalChartView_ chartView, String str, int i, String str2) {
        super(str, i, str2);
        this.chartView = chartView;
    }

    @Override
    public void execute() {
        // Failures go to the default uncaught-exception handler instead of leaving execute().
        try {
            this.chartView.refresh();
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
