/*
 * Resets or advances the fragment's inclusive page range, then calls loadTools with it and
 * sortMode.
 */
package com.lanvonia.appclient.ui.tool;

import com.wj.refresh.OnPullUpRefreshListener;

/**
 * Pulling down reloads the page cards and the first page of tools in the current sort; pulling
 * up loads the next ten tools.
 */
class RefreshListener implements OnPullUpRefreshListener {

	final WxToolFragment fragment;

	RefreshListener(WxToolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownRefresh() {
		// Pull-down also reloads the cards; pull-up only loads tools.
		fragment.loadPageConfig();
		fragment.pageBegin = 0;
		fragment.pageEnd = 9;
		fragment.loadTools(fragment.pageBegin, fragment.pageEnd, fragment.sortMode);
	}

	@Override
	public void onPullUpRefresh() {
		// The range is inclusive: after 0..9 the next page is 10..19.
		fragment.pageBegin = fragment.pageEnd + 1;
		// Ten rows per page: begin 20 gives end 29. pageBegin is assigned first because pageEnd is
		// computed from it.
		fragment.pageEnd = fragment.pageBegin + 10 - 1;
		fragment.loadTools(fragment.pageBegin, fragment.pageEnd, fragment.sortMode);
	}
}
