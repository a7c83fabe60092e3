/*
 * Logs a register action tagged by the selected tab, fast_login for position 0 and login for
 * position 1, then opens RegisterActivity whatever the tab. Other positions skip the log but still
 * navigate.
 */
package com.lanvonia.appclient.ui.login;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.FragmentFactory;

class RegisterNavListener implements View.OnClickListener {

	final LoginActivity activity;
	
	RegisterNavListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.tabLayout.getSelectedTabPosition() == 0) {
			// DBLogDao记录行为信息
			DBLogDao.getInstance().saveActionInfo("fast_login", 2, "action_for_register_submit", null);
		}else if(activity.tabLayout.getSelectedTabPosition() == 1){
			// DBLogDao记录行为信息
			DBLogDao.getInstance().saveActionInfo("login", 2, "action_for_register_submit", null);
		}
		activity.startActivity(FragmentFactory.get(RegisterActivity.class));
	}

}
