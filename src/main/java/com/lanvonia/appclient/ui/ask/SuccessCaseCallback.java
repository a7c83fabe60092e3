/*
 * Response handler for a success-case page request of TalentDetailsActivity. It writes straight
 * into the activity's shared case list, adapter, section views and the begin and end paging
 * fields, which the next request reads. isLoadMore tells whether it answers the first page or a
 * further one. Every outcome first resets the footer to GONE, which lets the scroll listener start
 * another load.
 */
package com.lanvonia.appclient.ui.ask;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.ask.model.SuccessCaseResponse;
import com.lanvonia.appclient.widget.ListViewFooterMore;
import com.mirror.android.common.util.CollectionUtil;

/**
 * Shows a page of the talent's success cases. The first page replaces the list and a further page
 * is appended; the row window then moves on by the number received. A talent without cases shows
 * the no-case line instead of the case section.
 */
class SuccessCaseCallback extends JsonResponseCallback<SuccessCaseResponse> {

	final TalentDetailsActivity activity;
	final boolean isLoadMore;

	SuccessCaseCallback(TalentDetailsActivity activity, boolean isLoadMore) {
		this.activity = activity;
		this.isLoadMore = isLoadMore;
	}

	@Override
	public void onSuccess(SuccessCaseResponse response) {
		// Because GONE is set first, an ALL set further down is the only other status that stays.
		activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
		if (response != null && !CollectionUtil.isEmpty(response.getData())) {
			if (!isLoadMore) {
				activity.successCases.clear();
			}
			activity.successCases.addAll(response.getData());
			// The adapter is given the whole accumulated list each time, not just the new page.
			activity.successCaseAdapter.replaceAll(activity.successCases);
			activity.successCaseAllLayout.setVisibility(View.VISIBLE);
			activity.successCaseNoLine.setVisibility(View.GONE);
			// Shows the total reported by the server, not the number of cases loaded so far.
			activity.successCaseNum.setText("(" + response.getTotalNumber() + ")");
			// e.g. begin 0 with 10 received gives begin 10, end 19.
			activity.begin += response.getData().size();
			// End is always begin plus nine, a window of ten rows, whatever page size the server
			// returned.
			activity.end = activity.begin + 10 - 1;
		} else if (isLoadMore) {
			// ALL marks the list as finished, so the scroll listener stops asking for more.
			activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.ALL);
		} else {
			// Reached only for an empty first page; an empty further page keeps the cases already
			// shown.
			activity.successCaseAllLayout.setVisibility(View.GONE);
			activity.successCaseNoLine.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFailure(String errorInfo) {
		// Failure resets the footer so a later scroll can retry, and begin and end stay unchanged.
		activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
		activity.showMessage(errorInfo);
	}
}
