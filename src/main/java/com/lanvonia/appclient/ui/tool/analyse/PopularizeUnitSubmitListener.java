package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

class PopularizeUnitSubmitListener implements View.OnClickListener {

	final PopularizeUnitActivity activity;

	PopularizeUnitSubmitListener(
			PopularizeUnitActivity popularizeunitactivity) {
		activity = popularizeunitactivity;
	}

	@Override
	public void onClick(View v) {
		// -1 means no unit has been chosen yet, so the click does nothing.
		if (activity.adGroupId == -1L)
			return;
		else {
			// The loading dialog is shown before submitting, and the submit callback finishes it.
			activity.loadingDialog.show();
			activity.loadKeywordStats(activity.keywords);
		}
	}
}
