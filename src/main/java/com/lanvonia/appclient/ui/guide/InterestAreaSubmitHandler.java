/*
 * Handles the reply to InterestAreaActivity's submit and closes the dialog on both outcomes. On
 * success it may open StartActivity and then finishes the screen. On failure the screen stays open
 * with the error shown.
 */
package com.lanvonia.appclient.ui.guide;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.ApiStatusResponse;
import com.lanvonia.appclient.ui.StartActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class InterestAreaSubmitHandler extends JsonResponseCallback<ApiStatusResponse> {

	final InterestAreaActivity activity;

	InterestAreaSubmitHandler(InterestAreaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiStatusResponse result) {
		activity.dismissDialog();
		// Only the guide flow goes on to StartActivity. Otherwise this screen just closes.
		if (activity.guideIndustry == IndustryGuideActivity.GUIDE_INDUSTRY_VALUE) {
			activity.startActivity(FragmentFactory.get(StartActivity.class));
		}
		activity.finish();
		activity.showMessage("提交成功");
	}

	@Override
	public void onFailure(String errorMessage) {
		// The choices stay in place, so the user can tap start again.
		activity.dismissDialog();
		activity.showMessage(errorMessage);
	}
}
