/*
 * Passes the trend reply's list to showHotKeywords. A failure hides the hot-keyword more link and
 * shows the message.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.analyse.RivalSummaryList;

/**
 * Description : 加载热门关键词数据
 * 
 */
class ReportTrendDataCallback extends JsonResponseCallback<RivalSummaryList> {
	final AnalyseReportActivity activity;

	ReportTrendDataCallback(AnalyseReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(RivalSummaryList result) {
		// Unlike the keyword callback, a null reply leaves the more link and the list as they are.
		if(result != null){
			activity.showHotKeywords(result.getDatas());
		}
	}

	@Override
	public void onFailure(String message) {
		activity.hotKeywordMore.setVisibility(View.GONE);
		activity.showMessage(message);
	}
}
