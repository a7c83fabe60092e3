/*
 * Handles the answer to the provider application request. Both outcomes first dismiss the progress
 * indicator, and success uses a fixed confirmation text whatever the response body holds.
 */
package com.lanvonia.appclient.ui.sprovider;

import com.lanvonia.appclient.http.BaseResponse;
import com.lanvonia.appclient.http.JsonResponseCallback;

/**
 * A stored application closes the screen; a refused one shows the server's message and keeps the
 * form for another try.
 */
class SubmitCallback extends JsonResponseCallback<BaseResponse> {

	final ApplyToProviderActivity activity;

	SubmitCallback(ApplyToProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		activity.dismissProgress();
		activity.showMessage("提交成功，我们会尽快与您联系");
		activity.finish();
	}

	@Override
	public void onFailure(String errorInfo) {
		activity.dismissProgress();
		activity.showMessage(errorInfo);
	}
}
