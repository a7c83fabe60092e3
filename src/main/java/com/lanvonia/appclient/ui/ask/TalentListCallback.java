/*
 * Response handler for TalentListFragment's talent page request; refresh tells whether it answers
 * a pull-down reload or a next-page load. It updates the fragment's adapter and empty-state views
 * and, after a failed or empty next page, the pageEnd paging field. Every outcome first ends the
 * pull-to-refresh animation.
 */
package com.lanvonia.appclient.ui.ask;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.ask.model.AskDataResponse;
import com.mirror.android.common.util.CollectionUtil;

/**
 * Shows one page of talents. A refresh replaces the list, a next page is appended. An empty first
 * page shows the no-data prompt; an empty next page keeps the list and steps the range back, so a
 * later pull asks for the same page again.
 */
class TalentListCallback extends JsonResponseCallback<AskDataResponse> {

	final TalentListFragment fragment;
	final boolean refresh;

	TalentListCallback(TalentListFragment fragment, boolean refresh) {
		this.fragment = fragment;
		this.refresh = refresh;
	}

	@Override
	public void onSuccess(AskDataResponse response) {
		// Done first so the spinner stops whatever the response holds.
		fragment.refreshLayout.onRefreshComplete();
		if (response != null && !CollectionUtil.isEmpty(response.getData())) {
			// Shows the list again in case an earlier empty refresh had hidden it.
			fragment.noDataLayout.setVisibility(View.GONE);
			fragment.talentListView.setVisibility(View.VISIBLE);
			if (refresh) {
				fragment.adapter.replaceAll(response.getData());
			} else {
				fragment.adapter.addAll(response.getData());
			}
		} else if (refresh) {
			// The adapter is emptied so stale rows do not come back when the list is shown again.
			fragment.adapter.clear();
			fragment.talentListView.setVisibility(View.GONE);
			fragment.noDataLayout.setVisibility(View.VISIBLE);
			fragment.promptInfoView.setText("暂时没有大咖");
		} else {
			// For example, pageBegin 10 sets pageEnd to 9.
			fragment.pageEnd = fragment.pageBegin - 1;
		}
	}

	@Override
	public void onFailure(String errorInfo) {
		fragment.refreshLayout.onRefreshComplete();
		// A failed refresh leaves the range alone; a failed next page steps it back, the same as
		// an empty one.
		if (!refresh) {
			fragment.pageEnd = fragment.pageBegin - 1;
		}
		fragment.showMessage(errorInfo);
	}
}
