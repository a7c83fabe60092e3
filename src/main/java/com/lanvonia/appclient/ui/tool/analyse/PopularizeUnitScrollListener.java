/*
 * Requests the next unit page when scrolling stops near the list end, and uses the footer status
 * so only one request is in flight.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.widget.AbsListView;

import com.lanvonia.appclient.widget.ListViewFooterMore;

class PopularizeUnitScrollListener implements AbsListView.OnScrollListener {
	final PopularizeUnitActivity activity;
	/**
	 * Set by onScroll and read by onScrollStateChanged.
	 */
	private boolean scrolledToEnd;
	
	PopularizeUnitScrollListener(PopularizeUnitActivity popularizeunitactivity) {
		activity = popularizeunitactivity;
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		// Loading is allowed only while the footer is GONE; it is set to LOADING before loadUnits
		// until the load callback resets it.
		if (scrolledToEnd 
				&& (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) 
				&& (activity.footerView.getListViewFooterStatus() == ListViewFooterMore.ListViewFooterStatus.GONE)) {
			
			activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.LOADING);
			activity.loadUnits();
		}
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With one row of slack, first 10, visible 5 and total 16 gives 15 against 15, which
		// counts as the end.
		scrolledToEnd = (totalItemCount > 0) && ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 1));
	}

}
