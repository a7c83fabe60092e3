/*
 * Back-button handler for TalentDetailsActivity. It logs the back action tagged with the talent's
 * id, then calls finish directly rather than the defaultFinish that ToolbarBackListener uses.
 */
package com.lanvonia.appclient.ui.ask;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

/**
 * Toolbar back button: logs the back action for this talent, then closes the screen.
 */
class TalentDetailsToolbarListener implements View.OnClickListener {

	final TalentDetailsActivity activity;

	TalentDetailsToolbarListener(TalentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DBLogDao.getInstance().saveActionInfo("expert_detail", 1, "action_for_back",
				"expertId:" + activity.expertId);
		// The log is written before finish, so the entry is saved as the screen closes.
		activity.finish();
	}
}
