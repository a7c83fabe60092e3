/*
 * Logs the tap under "mine" with the Baidu account item label, then opens the class
 * FragmentFactory returns for BoundBaiduAccountActivity, with no result expected.
 */
package com.lanvonia.appclient.ui.me;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.login.BoundBaiduAccountActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class BaiduAccountClickListener implements View.OnClickListener {
	final AccountSettingActivity activity;

	BaiduAccountClickListener(AccountSettingActivity account) {
		this.activity = account;
	}

	@Override
	public void onClick(View view) {
		DBLogDao.getInstance().saveActionInfo("mine", 2,
				"action_for_mine_item", "item:百度推广账户");
		activity.startActivity(FragmentFactory.get(BoundBaiduAccountActivity.class));
	}
}
