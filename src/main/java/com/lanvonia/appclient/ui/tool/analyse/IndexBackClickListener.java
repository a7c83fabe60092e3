/*
 * Records a back action, code 1, for the analyse start page and then closes the activity through
 * defaultFinish.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

class IndexBackClickListener implements View.OnClickListener {
	final AnalyseIndexActivity activity;

	IndexBackClickListener(AnalyseIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		DBLogDao.getInstance().saveActionInfo("analyse_init", 1, "action_for_back",
				null);
		activity.defaultFinish();
	}
}
