/*
 * Back-key listener for the upgrade alert. onAlertBackClick does nothing, so a back press triggers
 * no action here.
 */
package com.lanvonia.appclient.ui;

import com.lanvonia.appclient.widget.AlertViewHelper;

class UpgradeAlertBackListener implements AlertViewHelper.OnAlertBackListener {

	final StartActivity activity;

	UpgradeAlertBackListener(StartActivity activity){
		this.activity = activity;
	}

	@Override
	public void onAlertBackClick() {
	}
}
