/*
 * Toggles the footer's other entry for InterestsAreaActivity. It uses selectedCount as an on/off
 * flag, swaps the icon and text colours to match, then refreshes the submit button.
 */
package com.lanvonia.appclient.ui.guide;

import android.graphics.Color;
import android.view.View;

import com.lanvonia.appclient.R;

/**
 * The footer's "other" entry counts as one more choice (selectedCount 1) while it is chosen.
 */
class OtherInterestClickListener implements View.OnClickListener {

	final InterestsAreaActivity activity;

	OtherInterestClickListener(InterestsAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Any value above 0 counts as chosen, so after a tap selectedCount is always 0 or 1.
		if (activity.selectedCount > 0) {
			activity.selectedCount = 0;
			activity.otherInterestIcon.setBackgroundResource(R.drawable.shape_interest_area_circle_gray);
			activity.otherInterestText.setTextColor(Color.parseColor("#888888"));
		} else {
			activity.selectedCount = 1;
			activity.otherInterestIcon.setBackgroundResource(R.drawable.shape_interest_area_circle_yellow);
			activity.otherInterestText.setTextColor(Color.parseColor("#212121"));
		}
		activity.changeButtonSate();
	}
}
