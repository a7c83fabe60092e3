/*
 * Response handler for TalentDetailsActivity's praise request. Success posts a TalentUpdateEvent
 * on the default EventBus for its subscribers, and failure shows the error text.
 */
package com.lanvonia.appclient.ui.ask;

import com.lanvonia.appclient.event.TalentUpdateEvent;
import com.lanvonia.appclient.http.BaseResponse;
import com.lanvonia.appclient.http.JsonResponseCallback;

import de.greenrobot.event.EventBus;

/**
 * After the praise is stored the talent is reloaded, so the count shown is the server's.
 */
class UpPraiseCallback extends JsonResponseCallback<BaseResponse> {

	final TalentDetailsActivity activity;

	UpPraiseCallback(TalentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(BaseResponse response) {
		// The response content is not read; any success posts the event, and nothing else is
		// updated here.
		EventBus.getDefault().post(new TalentUpdateEvent());
	}

	@Override
	public void onFailure(String errorInfo) {
		activity.showMessage(errorInfo);
	}
}
