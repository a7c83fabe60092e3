/*
 * Submit handler for InterestsAreaActivity. It rebuilds selectedItems from the isChoose flags on
 * every tap, so entries from an earlier tap never remain.
 */
package com.lanvonia.appclient.ui.guide;

import android.view.View;

import com.lanvonia.appclient.ui.guide.model.InterestItem;

/**
 * Gathers the chosen items into selectedItems and submits their names joined with commas, the
 * footer's "other" entry last when it is chosen. With nothing chosen the user is prompted.
 */
class InterestsAreaSubmitListener implements View.OnClickListener {

	final InterestsAreaActivity activity;

	InterestsAreaSubmitListener(InterestsAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Cleared first, so a cell unchosen since the last tap is dropped.
		activity.selectedItems.clear();
		StringBuilder names = new StringBuilder();
		for (InterestItem item : activity.interestItems) {
			if (1 == item.getIsChoose()) {
				activity.selectedItems.add(item);
				if (names.length() > 0) {
					names.append(',');
				}
				names.append(item.getName());
			}
		}
		// selectedCount is the footer toggle set by OtherInterestClickListener, not a count of
		// grid items. For example, chosen A plus the footer gives "A," followed by the footer's
		// text.
		if (activity.selectedCount > 0) {
			if (names.length() > 0) {
				names.append(',');
			}
			names.append(activity.otherInterestText.getText());
		}
		if (names.length() == 0) {
			activity.showMessage("请选择您感兴趣的领域");
			return;
		}
		activity.submitSelectIndustry(names.toString());
	}
}
