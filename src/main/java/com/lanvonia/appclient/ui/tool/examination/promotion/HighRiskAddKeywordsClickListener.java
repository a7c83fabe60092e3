package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;

class HighRiskAddKeywordsClickListener implements View.OnClickListener {

	final HighRiskSearchWordsActivity activity;

	HighRiskAddKeywordsClickListener(HighRiskSearchWordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String keywords = activity.buildSelectedKeywords();

		if (keywords != null) {
			if (activity.progressDialog2 != null) {
				activity.progressDialog2.show();
			}
			activity.addKeywordButton.setEnabled(false);
			activity.requestAddKeywords(keywords);
		} else {
			activity.showMessage("请您选择关键词");
		}

	}

}
