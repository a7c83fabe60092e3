package com.lanvonia.appclient.ui.sprovider;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.ConfigParamResponse;

/**
 * Keeps the address of the application notice page ("app.spapply.url").
 */
class LoadApplyUrlCallback extends JsonResponseCallback<ConfigParamResponse> {

	final ApplyToProviderActivity activity;

	LoadApplyUrlCallback(ApplyToProviderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ConfigParamResponse response) {
		if (response != null) {
			activity.spApplyUrl = response.getData();
		}
	}

	@Override
	public void onFailure(String errorInfo) {
	}
}
