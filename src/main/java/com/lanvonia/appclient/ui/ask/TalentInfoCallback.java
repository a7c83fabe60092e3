/*
 * Response handler for TalentDetailsActivity's talent info request. It stores the talent on the
 * activity, where handlers such as the success-case click listener read it, and fills the screen.
 */
package com.lanvonia.appclient.ui.ask;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.ask.model.TalentInfoResponse;

/**
 * Keeps the loaded talent and shows it, then closes the loading dialog.
 */
class TalentInfoCallback extends JsonResponseCallback<TalentInfoResponse> {

	final TalentDetailsActivity activity;

	TalentInfoCallback(TalentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(TalentInfoResponse response) {
		if (response != null && response.getData() != null) {
			activity.talent = response.getData();
			activity.setTalentInfo();
		}
		// The dialog closes on every outcome, an empty response included, so it never stays up
		// after the request ends.
		activity.dismissProgressDialog();
	}

	@Override
	public void onFailure(String errorInfo) {
		// The dialog is closed before the error message shows.
		activity.dismissProgressDialog();
		activity.showMessage(errorInfo);
	}
}
