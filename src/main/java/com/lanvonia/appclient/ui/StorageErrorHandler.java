/*
 * Handler that shows the storage-error alert with one confirm button when a message with what 1
 * arrives, as UpdateAppCallback sends on a failed update. Other codes are ignored.
 */
package com.lanvonia.appclient.ui;

import android.os.Handler;
import android.os.Message;

import com.lanvonia.appclient.widget.AlertViewHelper;

class StorageErrorHandler extends Handler {

	final StartActivity activity;

	StorageErrorHandler(StartActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				AlertViewHelper.showAlertView(activity, "错误",
						"存储故障，请您检查存储设备后再试！", "确定",
						new StorageErrorAlertListener(this));
				break;

			default:
				break;
		}
	}
}
