/*
 * Ends a negative-word setting request. On either outcome it dismisses progressDialog if there is
 * one, shows the server's success text or the failure message, and enables settingNegativeButton
 * again so the user can retry.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.ApiStatusResponse;

class HighRiskNegativeWordsCallback extends JsonResponseCallback<ApiStatusResponse> {

	final HighRiskSearchWordsActivity activity;

	HighRiskNegativeWordsCallback(HighRiskSearchWordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ApiStatusResponse result) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}

		activity.showMessage(result.getSucMsg());
		activity.settingNegativeButton.setEnabled(true);
	}

	@Override
	public void onFailure(String message) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}

		activity.showMessage(message);
		activity.settingNegativeButton.setEnabled(true);
	}

}
