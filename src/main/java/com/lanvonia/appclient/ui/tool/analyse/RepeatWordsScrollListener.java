/*
 * Loads the next page when scrolling stops at the end of the list. onScroll keeps a flag saying
 * whether the end is in view, and onScrollStateChanged acts on it at idle. It sets the footer to
 * LOADING first, so only one request runs until the response callback resets the footer.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.widget.AbsListView;

import com.lanvonia.appclient.widget.ListViewFooterMore;

/**
 * Description : 滚动监听器，当滚动至底部时，自动加载更多
 * 
 */
class RepeatWordsScrollListener implements AbsListView.OnScrollListener {
	final AllRepeatWordsActivity activity;

	RepeatWordsScrollListener(AllRepeatWordsActivity activity) {
		this.activity = activity;
	}

	private boolean isScrolledToEnd;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (isScrolledToEnd) {
			if (scrollState == SCROLL_STATE_IDLE) {
				if (activity.footerMore.getListViewFooterStatus() == ListViewFooterMore.ListViewFooterStatus.GONE) {
					activity.footerMore
							.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.LOADING);
					activity.loadRepeatWords();
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// The end counts as reached one row early: with first 10, visible 9 and total 20, 19 >= 19
		// is true. An empty list never counts.
		isScrolledToEnd = totalItemCount > 0 ? (firstVisibleItem
				+ visibleItemCount >= totalItemCount - 1) : false;
	}
}
