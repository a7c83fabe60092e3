/*
 * Handles the industry submit reply for IndustryGuideActivity, closing the submit dialog on both
 * outcomes. On success, guideMode decides whether StartActivity opens before the screen finishes.
 * On failure the screen stays open with the error shown, so the user can submit again.
 */
package com.lanvonia.appclient.ui.guide;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.ApiStatusResponse;
import com.lanvonia.appclient.ui.StartActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class SubmitCallback extends JsonResponseCallback<ApiStatusResponse> {

	final IndustryGuideActivity activity;

	SubmitCallback(IndustryGuideActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiStatusResponse result) {
		activity.dismissSubmitDialog();
		// Only the guide flow goes on to StartActivity. Otherwise this screen just closes.
		if (activity.guideMode == IndustryGuideActivity.GUIDE_INDUSTRY_VALUE) {
			activity.startActivity(FragmentFactory.get(StartActivity.class));
		}
		activity.finish();
		activity.showMessage("提交成功");
	}

	@Override
	public void onFailure(String errorMessage) {
		activity.dismissSubmitDialog();
		activity.showMessage(errorMessage);
	}
}
