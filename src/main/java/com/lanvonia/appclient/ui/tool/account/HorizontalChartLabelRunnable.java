package com.lanvonia.appclient.ui.tool.account;

/**
 * Carries a position and a label, captured together, for a posted setLabel call.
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
        this.chartView.setLabel(this.position, this.label);
    }
}
