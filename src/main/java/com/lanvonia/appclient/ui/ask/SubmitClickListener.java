/*
 * Click handler whose only job is to call TalentDetailsActivity's submitExpertDart, which does all
 * the work.
 */
package com.lanvonia.appclient.ui.ask;

import android.view.View;

/**
 * 提交勾选的服务项目
 */
class SubmitClickListener implements View.OnClickListener {

	final TalentDetailsActivity activity;

	SubmitClickListener(TalentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitExpertDart();
	}
}
