/*
 * Logs the logout tap under "mine", then shows a confirm dialog on the settings activity;
 * LogoutConfirmListener receives the code of the button the user picks.
 */
package com.lanvonia.appclient.ui.me;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.widget.AlertViewHelper;

class LogoutClickListener implements View.OnClickListener {
	final AccountSettingActivity activity;

	LogoutClickListener(AccountSettingActivity account) {
		this.activity = account;
	}

	@Override
	public void onClick(View view) {
		DBLogDao.getInstance().saveActionInfo("mine", 2, "action_for_mine_item", "item:退出登录");
		
		AlertViewHelper.showAlertView(activity, "注销",
				"确认注销当前用户?", "注销", new LogoutConfirmListener(this),
				"取消");
	}
}
