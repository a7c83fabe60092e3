/*
 * Hands the repeated-keyword list from the reply to showRepeatKeywords. A null reply or a failure
 * hides the more link instead, and a failure also shows its message.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.analyse.RepeatWordListResult;

class ReportKeywordDataCallback extends
		JsonResponseCallback<RepeatWordListResult> {
	final AnalyseReportActivity activity;

	ReportKeywordDataCallback(AnalyseReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(RepeatWordListResult result) {
		if (result != null) {
			activity.showRepeatKeywords(result.getDatas());
		} else {
			activity.repeatKeywordMore.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFailure(String message) {
		activity.repeatKeywordMore.setVisibility(View.GONE);
		activity.showMessage(message);
	}
}
