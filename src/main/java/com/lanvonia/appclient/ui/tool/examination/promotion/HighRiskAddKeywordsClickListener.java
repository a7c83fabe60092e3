/*
 * Starts adding the selected keywords. With a selection it shows the dialog, disables the button
 * and sends the request. With none it only asks the user to choose.
 */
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

		// A null result means no keyword is selected.
		if (keywords != null) {
			if (activity.addKeywordsDialog != null) {
				activity.addKeywordsDialog.show();
			}
			// Disabled so a second tap cannot send a duplicate request while one is pending.
			activity.addKeywordButton.setEnabled(false);
			activity.requestAddKeywords(keywords);
		} else {
			activity.showMessage("请您选择关键词");
		}

	}

}
