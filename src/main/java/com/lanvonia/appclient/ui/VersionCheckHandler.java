package com.lanvonia.appclient.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Calls checkVersion for any message; the message content is ignored.
 */
class VersionCheckHandler extends Handler {
	final StartActivity activity;

	VersionCheckHandler(StartActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.checkVersion();
	}
}
