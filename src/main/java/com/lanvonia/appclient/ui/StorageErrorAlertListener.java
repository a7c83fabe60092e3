/*
 * Action for the single button of the storage-error alert, read through the handler's activity. A
 * remindType of "1" opens MainActivity, "0" exits the app, and any other value does nothing here.
 */
package com.lanvonia.appclient.ui;

import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.widget.AlertViewHelper;

class StorageErrorAlertListener implements AlertViewHelper.AlertViewClickListener {

	final StorageErrorHandler handler;

	StorageErrorAlertListener(StorageErrorHandler handler){
		this.handler = handler;
	}

	@Override
	public void OnAlertViewClick(int clickIndex) {
		if (handler.activity.remindType.equals("1")) {
			handler.activity.openMainActivity();
		} else if (handler.activity.remindType.equals("0")) {
			AppContext.getAppManager().AppExit();
		}
	}
}
