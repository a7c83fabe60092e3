/*
 * On click, collects the selected keywords from the activity. If there are any, it shows the
 * progress dialog, disables settingNegativeButton and sends them through
 * requestSettingNegativeWords. A null result from buildSelectedKeywords shows a message instead.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;

class HighRiskSubmitClickListener implements View.OnClickListener {

	final HighRiskSearchWordsActivity activity;

	HighRiskSubmitClickListener(HighRiskSearchWordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String keywords = activity.buildSelectedKeywords();
		if (keywords != null) {
			if (activity.progressDialog != null) {
				activity.progressDialog.show();
			}
			activity.settingNegativeButton.setEnabled(false);
			activity.requestSettingNegativeWords(keywords);
		} else {
			activity.showMessage("请您选择关键词");
		}
	}

}
