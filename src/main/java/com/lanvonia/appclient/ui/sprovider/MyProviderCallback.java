/*
 * Applies a provider-list reply to the my-providers screen, where mode 2 is a fresh load and mode
 * 3 asks for a later page, and offset counts loaded providers for paging. If a fresh load returns
 * exactly one provider, the list is skipped: that provider's details screen opens and this screen
 * finishes. Success and failure both end the refresh animation and close the loading dialog.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.content.Intent;
import android.os.Bundle;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.ProviderListResponse;
import com.lanvonia.appclient.util.FragmentFactory;
import com.mirror.android.common.util.CollectionUtils;

/**
 * this class for callback on the request for my provider.
 *
 */
class MyProviderCallback extends JsonResponseCallback<ProviderListResponse> {

	final MyServiceProviderActivity activity;

	MyProviderCallback(MyServiceProviderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(ProviderListResponse response) {
		if (response != null) {
			if (!CollectionUtils.isEmpty(response.getData())) {
				if (activity.mode == 2) {
					activity.offset = response.getData().size();
					// Here offset equals the reply size, so a single provider (offset 1) takes the
					// else branch; zero cannot reach this point because the list was checked as
					// non-empty.
					if (activity.offset > 1) {
						activity.adapter.setProviderData(response.getData());
					} else {
						// only one provider: open its details directly
						Intent intent = new Intent(activity.context,
								FragmentFactory
										.get(ServiceProviderDetailsActivity.class));
						Bundle bundle = new Bundle();
						bundle.putParcelable("service_provider", response
								.getData().get(0));
						intent.putExtras(bundle);
						activity.startActivity(intent);
						activity.finish();
					}
				} else if (activity.mode == 3) {
					activity.offset += response.getData().size();
					activity.adapter.setProviderData(response.getData());
				}
			}
		}

        activity.listView.onRefreshComplete();
		activity.loadingDialog.notifyFinish();
	}

	@Override
	public void onFailure(String errorMessage) {
		activity.showMessage(errorMessage);
        activity.listView.onRefreshComplete();
		activity.loadingDialog.notifyFinish();
	}
}
