/*
 * Forwards the two pull gestures of the refresh layout to the fragment's reload and next-page
 * methods.
 */
package com.lanvonia.appclient.ui.tool;

import com.wj.refresh.OnPullUpRefreshListener;

/**
 * Pulling down reloads the first page of the category, pulling up loads the next page.
 */
class WxToolRefreshListener implements OnPullUpRefreshListener {

	final WxToolListFragment fragment;

	WxToolRefreshListener(WxToolListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownRefresh() {
		fragment.refreshWxToolList();
	}

	@Override
	public void onPullUpRefresh() {
		fragment.loadNextPage();
	}
}
