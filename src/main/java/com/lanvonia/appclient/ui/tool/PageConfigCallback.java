/*
 * Stores the card list on the fragment and passes it to the adapter.
 */
package com.lanvonia.appclient.ui.tool;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.showtype.model.ShowTypeCardResponse;

/**
 * Shows the WeChat tool page's cards above the tool list. A failure keeps the cards shown before.
 */
class PageConfigCallback extends JsonResponseCallback<ShowTypeCardResponse> {

	final WxToolFragment fragment;

	PageConfigCallback(WxToolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ShowTypeCardResponse response) {
		// Only null is filtered, so an empty but non-null list is still stored and passed to the
		// adapter.
		if (response != null && response.getDatas() != null) {
			fragment.showTypeItems = response.getDatas();
			fragment.adapter.setShowTypeCards(fragment.showTypeItems);
		}
	}

	@Override
	public void onFailure(String msg) {
	}
}
