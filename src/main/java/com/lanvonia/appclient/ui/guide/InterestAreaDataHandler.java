/*
 * Receives the interest area list for InterestAreaActivity and stores it in interestItems. It then
 * fills the fixed set of areaViews circles from that list and sets the start button's look. The
 * dialog closes first on both success and failure.
 */
package com.lanvonia.appclient.ui.guide;

import android.view.View;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.guide.model.InterestArea;

import java.util.List;

/**
 * Puts the fetched areas on the circles in list order, so item i belongs to areaViews i. Circles
 * without an area are hidden, since onChanged looks their index up in interestItems.
 */
class InterestAreaDataHandler extends JsonResponseCallback<InterestArea> {

	final InterestAreaActivity activity;

	InterestAreaDataHandler(InterestAreaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(InterestArea result) {
		activity.dismissDialog();
		// A null reply or null list leaves interestItems and the circles as they were.
		if (result == null || result.getData() == null) {
			return;
		}
		List<InterestArea> areas = result.getData();
		activity.interestItems = areas;
		boolean hasChosen = false;
		// The loop runs over the circles, not the areas, so areas beyond the last circle are
		// stored but never shown. For example, 8 areas and 6 circles show the first 6.
		for (int i = 0; i < activity.areaViews.size(); i++) {
			if (i < areas.size()) {
				InterestArea area = areas.get(i);
				activity.areaViews.get(i).setVisibility(View.VISIBLE);
				activity.areaViews.get(i).setData(area.getPicUrl(), area.getName(), area.getIsChoose());
				hasChosen = hasChosen || area.getIsChoose();
			} else {
				// INVISIBLE keeps the circle's space, so the other circles do not shift.
				activity.areaViews.get(i).setVisibility(View.INVISIBLE);
			}
		}
		// The same look onChanged gives: disabled until at least one area is chosen.
		if (hasChosen) {
			activity.startButton.setBackgroundResource(R.drawable.selector_interesting_start);
		} else {
			activity.startButton.setBackgroundResource(R.drawable.shape_circle_btn_disable);
		}
	}

	@Override
	public void onFailure(String errorMessage) {
		activity.dismissDialog();
		activity.showMessage(errorMessage);
	}
}
