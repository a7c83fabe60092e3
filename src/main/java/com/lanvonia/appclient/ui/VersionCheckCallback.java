/*
 * Receives the version-check result for StartActivity. Success stores the remind type on the
 * activity; type "0" then opens MainActivity and any other type shows the upgrade alert. Failure
 * shows the retry alert with the message.
 */
package com.lanvonia.appclient.ui;

import com.lanvonia.appclient.http.entity.UpgradeRemindInfo;
import com.lanvonia.appclient.submit.ResponseCallback;

class VersionCheckCallback implements ResponseCallback {

	final StartActivity activity;

	VersionCheckCallback(StartActivity activity){
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(Object object) {
		UpgradeRemindInfo upgradeRemindInfo = (UpgradeRemindInfo) object;

		// Stored before branching, so a later storage-error alert decides with this same value.
		activity.remindType = upgradeRemindInfo.getRemindType();

		// 根据提醒类型执行动作
		if (upgradeRemindInfo.getRemindType().equals("0")) {
			activity.openMainActivity();
		} else {
			activity.showUpgradeAlert(upgradeRemindInfo);
		}
	}

	@Override
	public void onFailure(final String msg) {
		activity.showLoadError(msg);
	}
}
