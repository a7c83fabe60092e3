/*
 * Toggles one consulting problem item. The listener keeps the selection in the check icon's
 * visibility alone and stores no flag of its own.
 */
package com.lanvonia.appclient.ui.market.views;

import android.view.View;

/**
 * A tap marks or unmarks the problem: the check icon turns visible or gone.
 */
class ProblemClickListener implements View.OnClickListener {
	final ReleaseNeedConsultProblemItem item;

	ProblemClickListener(ReleaseNeedConsultProblemItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// Only VISIBLE counts as selected, so an icon that is INVISIBLE becomes VISIBLE on the
		// first tap.
		if (item.rightSelectIcon.getVisibility() == View.VISIBLE) {
			item.rightSelectIcon.setVisibility(View.GONE);
		} else {
			item.rightSelectIcon.setVisibility(View.VISIBLE);
		}
	}
}
