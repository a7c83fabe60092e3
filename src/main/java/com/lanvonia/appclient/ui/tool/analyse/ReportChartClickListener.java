/*
 * Opens the full horizontal bar chart screen when the report's chart is tapped, passing
 * keywordContactRatios under the key data; that list holds whatever the contact-ratio callback
 * last copied in.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.os.Bundle;

import com.lanvonia.appclient.ui.views.HorizontalBarChart;
import com.lanvonia.appclient.util.FragmentFactory;

class ReportChartClickListener implements HorizontalBarChart.ChartClickListener {
	final AnalyseReportActivity activity;

	ReportChartClickListener(AnalyseReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick() {
		Bundle bundle = new Bundle();
		bundle.putParcelableArrayList("data", activity.keywordContactRatios);
		activity.startActivity(FragmentFactory.get(HorizontalBarActivity.class),
				bundle);
	}
}
