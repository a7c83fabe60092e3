/*
 * Loads the next hot keywords page when the user stops scrolling near the end of the list, using
 * the footer status both as display and as a guard against overlapping requests.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.widget.AbsListView;

import com.lanvonia.appclient.widget.ListViewFooterMore;

class HotKeywordsScrollListener implements AbsListView.OnScrollListener {
    final HotKeywordsRecomActivity activity;
    /**
     * Set by onScroll and read by onScrollStateChanged, which the list calls separately.
     */
    private boolean scrolledToEnd;

    HotKeywordsScrollListener(HotKeywordsRecomActivity hotkeywordsrecomactivity) {
        activity = hotkeywordsrecomactivity;

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    	// Only a GONE footer allows a load, and it is switched to LOADING before the request, so
    	// further idle events wait until the load callback resets it.
    	if(scrolledToEnd && 
				(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && 
				(activity.footerView.getListViewFooterStatus() == ListViewFooterMore.ListViewFooterStatus.GONE)) {
			
    		activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.LOADING);
			activity.loadHotKeywords();
		}
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The end check allows one row of slack; with first 15, visible 4 and total 20, 19 is at
		// least 19, so it is true, and an empty list is never at the end.
		scrolledToEnd = (totalItemCount > 0)
				&& ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 1));
    }

}
