/*
 * Shows the message when sending the verification code fails. Success does nothing, since the
 * countdown was already started when the request went out.
 */
package com.lanvonia.appclient.ui.login;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.login.model.EmptyResult;

class SendAuthCodeCallback extends JsonResponseCallback<EmptyResult> {
	
	final BoundPhoneActivity activity;
	
	SendAuthCodeCallback(BoundPhoneActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(EmptyResult result) {}

	@Override
	public void onFailure(String msg) {
		activity.showMessage(msg);
	}
	
}
