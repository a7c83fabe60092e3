/*
 * On success it posts a PlainModel event, shows a confirmation and calls the activity's reLogin,
 * without checking the result for null. On failure it only shows the message.
 */
package com.lanvonia.appclient.ui.login;

import com.lanvonia.appclient.event.PlainModel;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.login.model.EmptyResult;

import de.greenrobot.event.EventBus;

class BoundBaiduSubmitCallback extends JsonResponseCallback<EmptyResult> {
	
	final BoundBaiduAccountActivity activity;
	
	BoundBaiduSubmitCallback(BoundBaiduAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(EmptyResult result) {
		EventBus.getDefault().post(new PlainModel());
		activity.showMessage("提交成功");
		activity.reLogin();
	}

	@Override
	public void onFailure(String msg) {
		activity.showMessage(msg);
	}
}
