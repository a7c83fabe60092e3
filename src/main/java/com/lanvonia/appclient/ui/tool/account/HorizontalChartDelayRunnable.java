package com.lanvonia.appclient.ui.tool.account;

/**
 * Carries one int so the base onStart can run when the runnable is posted.
 */
class HorizontalChartDelayRunnable implements Runnable {
    final HorizontalChartView_ chartView;
    final int value;

    HorizontalChartDelayRunnable(HorizontalChartView_ chartView, int value) {
        this.chartView = chartView;
        this.value = value;
    }

    @Override
    public void run() {
        this.chartView.super$onStart(this.value);
    }
}
