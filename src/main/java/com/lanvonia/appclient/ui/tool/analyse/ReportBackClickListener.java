/*
 * Closes the report screen on back. The back action is written to the action log only when the
 * activity holds a non-empty username; otherwise the screen just closes.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.mirror.android.common.util.StringUtils;

/**
 * Description : 报表返回
 * 
 */
class ReportBackClickListener implements View.OnClickListener {
	final AnalyseReportActivity activity;

	ReportBackClickListener(AnalyseReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (!StringUtils.isEmpty(activity.baiduUsername)) {
			DBLogDao.getInstance().saveActionInfo("analyse_report",
					1, "action_for_back", null);
			activity.defaultFinish();
		} else {
			activity.defaultFinish();
		}
	}
}
