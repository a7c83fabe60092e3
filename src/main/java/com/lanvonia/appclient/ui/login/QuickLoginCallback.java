/*
 * Shows the failure message on the quick login fragment. A successful reply does nothing, so the
 * fragment is left as it was.
 */
package com.lanvonia.appclient.ui.login;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.login.model.EmptyResult;

class QuickLoginCallback extends JsonResponseCallback<EmptyResult> {

	final QuickLoginFragment fragment;
	
	QuickLoginCallback(QuickLoginFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(EmptyResult result) {}

	@Override
	public void onFailure(String msg) {
		fragment.showMessage(msg);
	}

}
