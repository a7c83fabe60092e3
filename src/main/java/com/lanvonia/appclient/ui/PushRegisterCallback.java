/*
 * Push registration callback: when the push agent reports a device token, it uploads device info
 * through LoginManager.
 */
package com.lanvonia.appclient.ui;

import com.lanvonia.appclient.submit.LoginManager;
import com.umeng.message.IUmengRegisterCallback;

class PushRegisterCallback implements IUmengRegisterCallback {

	final StartActivity activity;

	PushRegisterCallback(StartActivity activity){
		this.activity = activity;
	}

	@Override
	public void onRegistered(String deviceToken) {
		LoginManager.uploadDeviceInfo();
	}

}
