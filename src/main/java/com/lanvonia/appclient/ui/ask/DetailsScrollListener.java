/*
 * Paging trigger for TalentDetailsActivity's success-case list. onScroll keeps noting whether the
 * last row is visible, and onScrollStateChanged reads that note once scrolling goes idle to start
 * a load-more request. The footer status also serves as the busy flag.
 */
package com.lanvonia.appclient.ui.ask;

import android.widget.AbsListView;

import com.lanvonia.appclient.widget.ListViewFooterMore;

/**
 * Loads the next page of success cases when scrolling stops at the end of the list and no load is
 * running or finished.
 */
class DetailsScrollListener implements AbsListView.OnScrollListener {

	final TalentDetailsActivity activity;

	/**
	 * Updated on every scroll event and read when the scroll state changes.
	 */
	private boolean isAtListEnd;

	DetailsScrollListener(TalentDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// LOADING means a request is running and ALL means there are no more pages, so only GONE
		// allows a new load; an empty case list means the first page has not arrived.
		if (isAtListEnd && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
				&& !activity.successCases.isEmpty()
				&& activity.footerMore.getListViewFooterStatus() == ListViewFooterMore.ListViewFooterStatus.GONE) {
			// The footer is set to LOADING before the request, so a second idle event cannot start
			// another load.
			activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.LOADING);
			activity.loadSuccessCaseInfo(true);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Example: with rows 15 to 19 visible out of 20, 15 + 5 >= 20, so the end counts as
		// reached; an empty list never counts.
		isAtListEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
	}
}
