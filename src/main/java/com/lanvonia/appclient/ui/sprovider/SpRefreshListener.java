/*
 * Pull-to-refresh listener bound either to ServiceProviderHotListFragment or to
 * ShowTypeSPListActivity. The constructor sets exactly one of the two fields, and each pull
 * direction checks which one is non-null.
 */
package com.lanvonia.appclient.ui.sprovider;

import com.wj.refresh.OnPullUpRefreshListener;

/**
 * Pull to refresh for both provider lists. The featured list only reloads its cards; the
 * recommended list reloads its first page on a pull down and loads the next page on a pull up.
 */
class SpRefreshListener implements OnPullUpRefreshListener {

	final ServiceProviderHotListFragment fragment;
	final ShowTypeSPListActivity activity;

	SpRefreshListener(ServiceProviderHotListFragment fragment) {
		this.fragment = fragment;
		this.activity = null;
	}

	SpRefreshListener(ShowTypeSPListActivity activity) {
		this.fragment = null;
		this.activity = activity;
	}

	@Override
	public void onPullDownRefresh() {
		if (fragment != null) {
			fragment.initData();
		} else {
			activity.refreshDataList();
		}
	}

	@Override
	public void onPullUpRefresh() {
		if (activity != null) {
			activity.loadNextPage();
		} else {
			// The featured list has no further pages, so a pull up only completes the refresh to
			// stop the loading indicator.
			fragment.refreshLayout.onRefreshComplete();
		}
	}
}
