/*
 * Pull-to-refresh listener of TalentListFragment. Pulling down calls refreshTalentList, and
 * pulling up calls the fragment's static accessLoadNextPage with the fragment as its argument.
 */
package com.lanvonia.appclient.ui.ask;

import com.wj.refresh.OnPullUpRefreshListener;

/**
 * Pulling down reloads the first page; pulling up loads the next ten talents.
 */
class TalentRefreshListener implements OnPullUpRefreshListener {

	final TalentListFragment fragment;

	TalentRefreshListener(TalentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownRefresh() {
		fragment.refreshTalentList();
	}

	@Override
	public void onPullUpRefresh() {
		TalentListFragment.accessLoadNextPage(fragment);
	}
}
