/*
 * Its success path posts a PlainModel event, has the app manager finish LoginActivity, and then
 * closes this activity. A failure only shows its message, and the screen stays open.
 */
package com.lanvonia.appclient.ui.login;

import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.event.PlainModel;
import com.lanvonia.appclient.submit.ResponseCallback;
import com.lanvonia.appclient.util.FragmentFactory;

import de.greenrobot.event.EventBus;

class BoundBaiduMessageCallback implements ResponseCallback {
	
	final BoundBaiduAccountActivity activity;
	
	BoundBaiduMessageCallback(BoundBaiduAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(Object data) {
		EventBus.getDefault().post(new PlainModel());
		AppContext.getAppManager().finishActivity(FragmentFactory.get(LoginActivity.class));
		activity.finish();
	}

	@Override
	public void onFailure(String msg) {
		activity.showMessage(msg);
	}
}
