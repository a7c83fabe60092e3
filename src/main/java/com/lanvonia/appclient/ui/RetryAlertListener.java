/*
 * Click handler for StartActivity's load-error alert. Index 0 ("重试") runs the version check again,
 * index 1 exits the app, and other indexes do nothing.
 */
package com.lanvonia.appclient.ui;

import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.widget.AlertViewHelper;

class RetryAlertListener implements AlertViewHelper.AlertViewClickListener {

	final StartActivity activity;

	@Override
	public void OnAlertViewClick(int clickIndex) {
		switch (clickIndex) {
			case 0:
				activity.checkVersion();
				break;
			case 1:
				AppContext.getAppManager().AppExit();
				break;
		}
	}

	RetryAlertListener(StartActivity activity){
		this.activity = activity;
	}
}
