/*
 * Handles the server reply to a password change for ChangePasswordActivity: a non-null success
 * result closes the progress dialog, shows a confirmation and finishes the screen, while a null
 * one does nothing; a failure closes the dialog and shows the error text.
 */
package com.lanvonia.appclient.ui.me;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.login.model.EmptyResult;

class ChangePasswordCallback extends JsonResponseCallback<EmptyResult> {
	final ChangePasswordActivity activity;
	
	ChangePasswordCallback(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(EmptyResult result) {
		if (result != null) {
		    activity.dismissProgressDialog();
		    activity.showMessage("修改成功");
			activity.finish();
		}
	}

	@Override
	public void onFailure(String errorString) {
		activity.dismissProgressDialog();
		activity.showMessage(errorString);
	}
}
