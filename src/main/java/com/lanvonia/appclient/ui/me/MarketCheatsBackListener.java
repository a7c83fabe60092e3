/*
 * Back button handler for MarketCheatsActivity that first records a back action under "knowledge"
 * in the local action log and then finishes the activity.
 */
package com.lanvonia.appclient.ui.me;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

/**
 * 营销秘籍返回按钮监听器.
 */
class MarketCheatsBackListener implements View.OnClickListener {
    final MarketCheatsActivity activity;

    MarketCheatsBackListener(MarketCheatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	// 记录动作日志
    	DBLogDao.getInstance().saveActionInfo("knowledge", 1, "action_for_back", null);
        activity.finish();
    }
}
