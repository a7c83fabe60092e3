package com.lanvonia.appclient.ui.tool.account;

/**
 * Carries a position and a label, captured together, for a posted call of the base onFailure.
 */
class HorizontalChartLabelRunnable implements Runnable {
    final HorizontalChartView_ chartView;
    final int position;
    final String label;

    HorizontalChartLabelRunnable(HorizontalChartView_ chartView, int position, String label) {
        this.chartView = chartView;
        this.position = position;
        this.label = label;
    }

    @Override
    public void run() {
        this.chartView.super$onFailure(this.position, this.label);
    }
}
