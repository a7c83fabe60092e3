/*
 * Click handler that only calls TalentDetailsActivity's addUpPraiseEvent, which does all the work.
 */
package com.lanvonia.appclient.ui.ask;

import android.view.View;

/**
 * 给大咖点赞
 */
class ThumbClickListener implements View.OnClickListener {

	final TalentDetailsActivity activity;

	ThumbClickListener(TalentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addUpPraiseEvent();
	}
}
