/*
 * Logs the analyse-submit action, code 2, for the analyse start page, then calls goToAnalysing on
 * the activity.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

class IndexAnalyseClickListener implements View.OnClickListener {
	final AnalyseIndexActivity activity;

	IndexAnalyseClickListener(AnalyseIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DBLogDao.getInstance().saveActionInfo("analyse_init", 2,
				"action_for_analyse_submit", null);
		activity.goToAnalysing();
	}
}
