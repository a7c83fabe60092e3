/*
 * Handles the interest grid reply for InterestsAreaActivity. It replaces the contents of
 * interestItems in place and hands that list to the adapter.
 */
package com.lanvonia.appclient.ui.guide;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.guide.model.InterestItem;

class InterestsAreaDataHandler extends JsonResponseCallback<InterestItem> {

	final InterestsAreaActivity activity;

	InterestsAreaDataHandler(InterestsAreaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(InterestItem result) {
		activity.dismissDialog();
		if (result != null && result.getData() != null) {
			// Clearing and refilling keeps the same list object, so the adapter and the submit
			// listener still share it.
			activity.interestItems.clear();
			activity.interestItems.addAll(result.getData());
			activity.adapter.setIntereatAreaDatas(activity.interestItems);
		}
		// Runs even for a null reply, so the button look follows whatever interestItems already
		// held.
		activity.changeButtonSate();
	}

	@Override
	public void onFailure(String errorMessage) {
		activity.dismissDialog();
		activity.showMessage(errorMessage);
	}
}
