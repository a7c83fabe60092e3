/*
 * Turns the status of a PromptInfo reply into the activity's eventResult. Status 0 stays 0,
 * statuses 1 through 5 become 1, 6 becomes 2, and 7 or a failed request become 3.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.tool.model.PromptInfo;

class KeywordsLessPeerStatusCallback extends JsonResponseCallback<PromptInfo> {

	final KeywordsLessPeerActivity activity;

	KeywordsLessPeerStatusCallback(KeywordsLessPeerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(PromptInfo result) {

		if (result != null) {
			switch (result.getStatus()) {
			case 0:
				activity.eventResult = 0;
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				activity.eventResult = 1;
				break;
			case 6:
				activity.eventResult = 2;
				break;
			case 7:
				activity.eventResult = 3;
				break;
			// Any other status, like a null result, leaves eventResult as it was.
			default:
				break;
			}
		}
	}

	@Override
	public void onFailure(String message) {
		activity.eventResult = 3;
	}

}
