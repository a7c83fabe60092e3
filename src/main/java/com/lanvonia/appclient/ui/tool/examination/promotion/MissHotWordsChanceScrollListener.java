/*
 * Drives paging for MissHotWordsChanceActivity. onScroll records whether the list is shown to its
 * end, and when scrolling then stops there, loadKeywordPage is called for the next page.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.widget.AbsListView;

import com.lanvonia.appclient.widget.ListViewFooterMore;

class MissHotWordsChanceScrollListener implements AbsListView.OnScrollListener {

	final MissHotWordsChanceActivity activity;

	private boolean reachedEnd;

	MissHotWordsChanceScrollListener(MissHotWordsChanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (reachedEnd && scrollState == SCROLL_STATE_IDLE) {

			// Only a GONE footer starts a load, and switching it to LOADING first stops repeated
			// idle events from firing more requests.
			if (activity.footerMore.getListViewFooterStatus() == ListViewFooterMore.ListViewFooterStatus.GONE) {
				activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.LOADING);
				activity.loadKeywordPage();
			}

		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// The end counts as reached one row early: with 20 rows, first visible 12 and 7 visible,
		// 19 >= 19 holds.
		reachedEnd = (totalItemCount > 0) && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
	}

}
