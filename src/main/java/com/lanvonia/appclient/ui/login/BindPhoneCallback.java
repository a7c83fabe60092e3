/*
 * Handles the reply to the bind-phone request. A non-null result hides progress, stores the
 * activity's mobile under user_phone, posts a PlainModel event and closes the activity, while a
 * failure hides progress and shows the message; a null result changes nothing.
 */
package com.lanvonia.appclient.ui.login;

import com.lanvonia.appclient.event.PlainModel;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.login.model.EmptyResult;

import de.greenrobot.event.EventBus;

class BindPhoneCallback extends JsonResponseCallback<EmptyResult> {
	
	final BoundPhoneActivity activity;
	
	BindPhoneCallback(BoundPhoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(EmptyResult result) {
		if (result != null) {
			activity.hideProgress();
			activity.showMessage("绑定成功");
			activity.preferences.putString("user_phone",activity.mobile);
			EventBus.getDefault().post(new PlainModel());
			activity.finish();
		}
	}

	@Override
	public void onFailure(String msg) {
		activity.hideProgress();
		activity.showMessage(msg);
	}
	
}
