/*
 * Logs a back action tagged by the selected tab, fast_login for position 0 and login for position
 * 1, and then always closes the activity. Any other tab position skips the log.
 */
package com.lanvonia.appclient.ui.login;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

class LoginBackListener implements View.OnClickListener {

	final LoginActivity activity;
	
	LoginBackListener(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.tabLayout.getSelectedTabPosition() == 0) {
			// DBLogDao记录行为信息
			DBLogDao.getInstance().saveActionInfo("fast_login", 1, "action_for_back", null);
			
		}else if(activity.tabLayout.getSelectedTabPosition() == 1){
			// DBLogDao记录行为信息
			DBLogDao.getInstance().saveActionInfo("login", 1, "action_for_back", null);
		}
		activity.finish();
	}

}
