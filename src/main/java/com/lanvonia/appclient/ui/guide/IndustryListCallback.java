package com.lanvonia.appclient.ui.guide;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.BusinessCategoryResponse;

/**
 * Handles the industry list reply for IndustryGuideActivity. It stores the list in the activity,
 * hands the list to the adapter, and closes the loading dialog on both outcomes.
 */
class IndustryListCallback extends JsonResponseCallback<BusinessCategoryResponse> {

	final IndustryGuideActivity activity;

	IndustryListCallback(IndustryGuideActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(BusinessCategoryResponse result) {
		// An empty list keeps the previous data, and the loading dialog finishes either way.
		if (result != null && result.getData() != null && result.getData().size() > 0) {
			// The adapter gets the same list object the activity holds, so
			// IndustryItemClickListener's position lookup matches the rows.
			activity.industries = result.getData();
			activity.adapter.setIndustryData(activity.industries);
			// A restored position gives back its trade code, so submitting again needs no new tap.
			if (activity.selectedPosition >= 0 && activity.selectedPosition < activity.industries.size()) {
				// The bounds check guards against a position from a longer list. For example,
				// position 3 with a new list of 2 skips this and leaves tradeCode as it was.
				activity.tradeCode = activity.industries.get(activity.selectedPosition).getBusinessCode();
			}
		}
		activity.loadingDialog.notifyFinish();
	}

	@Override
	public void onFailure(String errorMessage) {
		// On failure, industries, the adapter and tradeCode keep their previous values.
		activity.loadingDialog.notifyFinish();
		activity.showMessage(errorMessage);
	}
}
