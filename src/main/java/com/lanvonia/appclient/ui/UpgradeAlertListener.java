/*
 * Maps a click on the upgrade alert to the action that the server info gives for that button.
 * Index 0 uses button 1's action and index 1 uses button 2's. Action "1" starts the upgrade
 * download, "2" exits the app, and any other value opens MainActivity.
 */
package com.lanvonia.appclient.ui;

import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.http.entity.UpgradeRemindInfo;
import com.lanvonia.appclient.widget.AlertViewHelper;

class UpgradeAlertListener implements AlertViewHelper.AlertViewClickListener {

	final StartActivity activity;
	/**
	 * Read at click time, so the actions follow the info that was passed when the alert was built.
	 */
	final UpgradeRemindInfo upgradeInfo;

	@Override
	public void OnAlertViewClick(int clickIndex) {
		switch (clickIndex) {
		// 如果用户点击了第一个按钮
		case 0:
			// Action "1" passes the download URL and the remind type to StartActivity.upgradeApp,
			// which also exits the app once the update call returns.
			if (upgradeInfo.getButton1Action().equals("1")) {
				// 进行app升级
				activity.upgradeApp(upgradeInfo.getDownloadUrl(), upgradeInfo.getRemindType());
			} else if (upgradeInfo.getButton1Action().equals("2")) {
				// 退出
				AppContext.getAppManager().AppExit();
			} else {
				// 跳转
				activity.openMainActivity();
			}
			break;
		// 点击了第二个按钮
		case 1:
			// Same three-way choice as the first button, driven by getButton2Action.
			if (upgradeInfo.getButton2Action().equals("1")) {
				// 进行app升级
				activity.upgradeApp(upgradeInfo.getDownloadUrl(),upgradeInfo.getRemindType());
			} else if (upgradeInfo.getButton2Action().equals("2")) {
				// 退出
				AppContext.getAppManager().AppExit();
			} else {
				// 跳转
				activity.openMainActivity();
			}
			break;
		// Indexes other than 0 and 1 do nothing.
		default:
			break;
		}
	}

	UpgradeAlertListener(StartActivity activity,UpgradeRemindInfo upgradeInfo){
		this.activity = activity;
		this.upgradeInfo = upgradeInfo;
	}
}
