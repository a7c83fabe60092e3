package com.lanvonia.appclient.ui.tool.account;

/**
 * Carries one int so the base onFinish can run when the runnable is posted.
 */
class HorizontalChartIntRunnable implements Runnable {
    final HorizontalChartView_ chartView;
    final int value;

    HorizontalChartIntRunnable(HorizontalChartView_ chartView, int value) {
        this.chartView = chartView;
        this.value = value;
    }

    @Override
    public void run() {
        this.chartView.super$onFinish(this.value);
    }
}
