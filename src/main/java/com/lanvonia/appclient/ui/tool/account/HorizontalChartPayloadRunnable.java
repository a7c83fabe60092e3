package com.lanvonia.appclient.ui.tool.account;

import com.lanvonia.appclient.http.entity.CampaignList;

/**
 * Carries a campaign list so the base updateCPCWeekUI can run when the runnable is posted.
 */
class HorizontalChartPayloadRunnable implements Runnable {
    final HorizontalChartView_ chartView;
    final CampaignList data;

    HorizontalChartPayloadRunnable(HorizontalChartView_ chartView, CampaignList data) {
        this.chartView = chartView;
        this.data = data;
    }

    @Override
    public void run() {
        this.chartView.super$updateCPCWeekUI(this.data);
    }
}
