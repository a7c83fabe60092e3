package com.lanvonia.appclient.ui.tool.examination.promotion;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.analyse.PromptResult;

class KeywordsLessPeerStatusCallback extends JsonResponseCallback<PromptResult> {

	final KeywordsLessPeerActivity activity;

	KeywordsLessPeerStatusCallback(KeywordsLessPeerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(PromptResult result) {

		if (result != null) {
			switch (result.getStatus()) {
			case 0:
				activity.peerStatus = 0;
				break;
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				activity.peerStatus = 1;
				break;
			case 6:
				activity.peerStatus = 2;
				break;
			case 7:
				activity.peerStatus = 3;
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onFailure(String message) {
		activity.peerStatus = 3;
	}

}
