/*
 * Logs the analyse-submit action, code 2, for the start page and then calls goToAnalysing, the
 * same steps as the analyse button listener.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

class IndexSubmitClickListener implements View.OnClickListener {
	final AnalyseIndexActivity activity;

	IndexSubmitClickListener(AnalyseIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DBLogDao.getInstance().saveActionInfo("analyse_init",
				2, "action_for_analyse_submit",
				null);
		activity.goToAnalysing();
	}
}
