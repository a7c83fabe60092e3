/*
 * Records a back action under the bind_baidu tag in the action log, then closes the activity.
 */
package com.lanvonia.appclient.ui.login;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

class BoundBaiduBackListener implements View.OnClickListener {

	final BoundBaiduAccountActivity activity;
	
	BoundBaiduBackListener(BoundBaiduAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// DBLogDao记录行为信息
		DBLogDao.getInstance().saveActionInfo("bind_baidu", 1, "action_for_back", null);
		
		activity.finish();
	}

}
