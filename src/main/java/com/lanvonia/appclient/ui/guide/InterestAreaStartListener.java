/*
 * Start button handler for InterestAreaActivity. It reads the isChoose flags straight from
 * interestItems at tap time instead of keeping a separate selection list.
 */
package com.lanvonia.appclient.ui.guide;

import android.view.View;

import com.lanvonia.appclient.ui.guide.model.InterestArea;

/**
 * Submits the names of the chosen areas, joined with commas. With none chosen, or before the list
 * has arrived, the user is prompted instead.
 */
class InterestAreaStartListener implements View.OnClickListener {

	final InterestAreaActivity activity;

	InterestAreaStartListener(InterestAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		StringBuilder names = new StringBuilder();
		// interestItems is null until the list reply has been stored.
		if (activity.interestItems != null) {
			for (InterestArea area : activity.interestItems) {
				if (area.getIsChoose()) {
					// A comma goes before every name after the first, so chosen A and C give "A,C"
					// with no trailing comma.
					if (names.length() > 0) {
						names.append(',');
					}
					names.append(area.getName());
				}
			}
		}
		if (names.length() == 0) {
			activity.showMessage("请选择您感兴趣的领域");
			return;
		}
		activity.submitSelectIndustry(names.toString());
	}
}
