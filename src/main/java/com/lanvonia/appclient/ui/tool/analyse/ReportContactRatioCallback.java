/*
 * Fills the report's contact-ratio bar chart from the reply and copies the entries into
 * keywordContactRatios for the chart-click screen. It also switches between showing the chart and
 * showing the no-data tip.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.text.TextUtils;
import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.analyse.KeywordContactratio;
import com.lanvonia.appclient.http.entity.analyse.KeywordContactratioList;

/**
 * Description : 加载关键词接触率数据
 * 
 */
class ReportContactRatioCallback extends
		JsonResponseCallback<KeywordContactratioList> {
	final AnalyseReportActivity activity;

	ReportContactRatioCallback(AnalyseReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(KeywordContactratioList result) {
		if (result != null) {
			// The chart receives the data, even a null list, before the list is checked.
			activity.barChart.setDatas(result.getDatas(), false);
			if (result.getDatas() != null && result.getDatas().size() > 0) {
				activity.keywordContactRatios.clear();
				activity.keywordContactRatios.addAll(result.getDatas());
				// The chart is only shown when some category 1 entry has a numAllCustom above
				// zero: "0" keeps it hidden, while "2.5" shows it. With no such entry, visibility
				// stays as it was.
				boolean hasNumCustom = false;
				for (KeywordContactratio keywordContact : result.getDatas()) {
					if (keywordContact.getCategory() == 1
							&& !TextUtils.isEmpty(keywordContact
									.getNumAllCustom())
							&& Float.valueOf(keywordContact.getNumAllCustom()) > 0) {
						hasNumCustom = true;
						break;
					}
				}
				if (hasNumCustom) {
					activity.barChart.setVisibility(View.VISIBLE);
					activity.horizontalBarGoIcon.setVisibility(View.VISIBLE);
					activity.keywordNoDataTips.setVisibility(View.GONE);
				}
			} else {
				activity.barChart.setVisibility(View.GONE);
				activity.horizontalBarGoIcon.setVisibility(View.GONE);
				activity.keywordNoDataTips.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Failure gives the same no-data layout and also shows the message.
	 */
	@Override
	public void onFailure(String message) {
		activity.barChart.setVisibility(View.GONE);
		activity.horizontalBarGoIcon.setVisibility(View.GONE);
		activity.keywordNoDataTips.setVisibility(View.VISIBLE);
		activity.showMessage(message);
	}
}
