/*
 * Response handler for TalentSuccessDetailsActivity's case detail request. On success it replaces
 * the activity's caseList with the returned messages and rebuilds the case layout from scratch,
 * one TalentSuccessCaseItem per message, each given the activity's expertIconUrl. On failure it
 * shows the error.
 */
package com.lanvonia.appclient.ui.ask;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.ask.model.SuccessCaseDetail;
import com.lanvonia.appclient.ui.ask.model.SuccessCaseDetailResponse;
import com.lanvonia.appclient.ui.ask.views.TalentSuccessCaseItem;

/**
 * Shows the case as a conversation: one row per message, questions and the talent's answers in
 * order. The answers carry the talent's avatar.
 */
class SuccessDetailsCallback extends JsonResponseCallback<SuccessCaseDetailResponse> {

	final TalentSuccessDetailsActivity activity;

	SuccessDetailsCallback(TalentSuccessDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(SuccessCaseDetailResponse response) {
		// A missing response or missing data leaves the previous rows on screen.
		if (response == null || response.getData() == null) {
			return;
		}
		activity.caseList.clear();
		activity.caseList.addAll(response.getData());
		// Old rows are removed first so a repeated response does not duplicate them; new rows are
		// added in list order.
		activity.successCaseLayout.removeAllViews();
		for (SuccessCaseDetail detail : activity.caseList) {
			activity.successCaseLayout.addView(new TalentSuccessCaseItem(activity, detail,
					activity.expertIconUrl));
		}
	}

	@Override
	public void onFailure(String errorInfo) {
		activity.showMessage(errorInfo);
	}
}
