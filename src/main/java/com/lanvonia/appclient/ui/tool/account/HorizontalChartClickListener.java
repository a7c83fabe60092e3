/*
 * Forwards a click to chartView's no-argument onClick, so the clicked View itself is not passed
 * on.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.view.View;

class HorizontalChartClickListener implements View.OnClickListener {
    final HorizontalChartView_ chartView;

    HorizontalChartClickListener(HorizontalChartView_ chartView) {
        this.chartView = chartView;
    }

    @Override
    public void onClick(View view) {
        this.chartView.onClick();
    }
}
