/*
 * Ends the register request, and both outcomes dismiss the progress first. Success posts a
 * PlainModel event, finishes LoginActivity through the app manager, and then closes this screen
 * via defaultFinish. Failure shows the message and keeps the screen open.
 */
package com.lanvonia.appclient.ui.login;

import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.event.PlainModel;
import com.lanvonia.appclient.submit.ResponseCallback;
import com.lanvonia.appclient.util.FragmentFactory;

import de.greenrobot.event.EventBus;

class RegisterSubmitCallback implements ResponseCallback {

	final RegisterActivity activity;
	
	RegisterSubmitCallback(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(Object data) {
		activity.dismissProgress();
		EventBus.getDefault().post(new PlainModel());
		AppContext.getAppManager().finishActivity(FragmentFactory.get(LoginActivity.class));
		activity.defaultFinish();
	}

	@Override
	public void onFailure(String msg) {
		activity.dismissProgress();
		activity.showMessage(msg);
	}
}
