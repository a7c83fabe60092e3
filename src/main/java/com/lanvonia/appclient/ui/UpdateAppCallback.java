/*
 * AppUpdater callback for StartActivity. Start and success do nothing, while a failure posts
 * message 1 to storageErrorHandler to show the storage-error alert.
 */
package com.lanvonia.appclient.ui;

import com.lanvonia.appclient.submit.ResponseCallback;

class UpdateAppCallback implements ResponseCallback {

	final StartActivity activity;

	UpdateAppCallback(StartActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(Object object) {

	}

	@Override
	public void onFailure(String msg) {
		// 通知存储故障
		activity.storageErrorHandler.sendEmptyMessage(1);
	}
}
