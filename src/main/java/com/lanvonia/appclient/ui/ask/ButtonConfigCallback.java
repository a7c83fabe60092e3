/*
 * Response handler for TalentDetailsActivity's button configuration request; a non-null response
 * hands its data to setButtonConfigInfo.
 */
package com.lanvonia.appclient.ui.ask;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.ask.model.ButtonConfigResponse;

/**
 * Applies the configured icon, text and color of the "expert" button. A failure keeps the
 * layout's own look.
 */
class ButtonConfigCallback extends JsonResponseCallback<ButtonConfigResponse> {

	final TalentDetailsActivity activity;

	ButtonConfigCallback(TalentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ButtonConfigResponse response) {
		// Only the response itself is null-checked; its data goes to setButtonConfigInfo as it is,
		// even when null.
		if (response != null) {
			activity.setButtonConfigInfo(response.getData());
		}
	}

	@Override
	public void onFailure(String errorInfo) {
	}
}
