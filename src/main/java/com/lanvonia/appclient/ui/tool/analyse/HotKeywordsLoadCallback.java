/*
 * Handles the reply to a hot keywords page request: shows the content, appends the page to both
 * the activity's keywordList and its adapter, adds unchecked entries to checkedItems for the new
 * rows and moves the paging footer. On failure it resets the footer so a later scroll can ask
 * again.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.analyse.RivalSummaryList;
import com.lanvonia.appclient.http.entity.analyse.RivalSearchSummary;
import com.lanvonia.appclient.widget.ListViewFooterMore;

import java.util.List;

class HotKeywordsLoadCallback extends JsonResponseCallback<RivalSummaryList> {

	final HotKeywordsRecomActivity activity;

	HotKeywordsLoadCallback(HotKeywordsRecomActivity hotkeywordsrecomactivity) {
		activity = hotkeywordsrecomactivity;
	}

	@Override
	public void onSuccess(RivalSummaryList rivalSummary) {
		// The progress indicator is hidden whatever the reply holds, so a null or empty page still
		// ends the loading view.
		activity.loadingProgress.setVisibility(View.INVISIBLE);
		activity.contentLayout.setVisibility(View.VISIBLE);

		if (rivalSummary != null) {

			List<RivalSearchSummary> summaryList = rivalSummary.getDatas();
			if (summaryList != null) {
				if (summaryList.size() > 0) {
					// New rows get positions after the rows already loaded; with 20 rows loaded
					// and 10 arriving, keys 20 to 29 are set to false.
					int lastId = activity.keywordList.size();

					for (int i = lastId; i < summaryList.size() + lastId; i++) {
						activity.checkedItems.put(i, false);
					}

					// The page counter moves only when a page brought data, so an empty reply does
					// not skip a page.
					activity.currentPage++;
					activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);

					// keywordList and the adapter get the same items in the same order, because
					// listeners index keywordList with adapter positions.
					activity.keywordList.addAll(summaryList);
					activity.adapter.addAll(summaryList);
				} else {
					
					// An empty first page leaves the footer as it is; only an empty later page
					// marks the list as fully loaded.
					if(activity.currentPage > 1) {
						activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.ALL);
					}
				}
			}
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		activity.loadingProgress.setVisibility(View.INVISIBLE);
		// Setting the footer back to GONE re-enables the scroll listener, which only loads while
		// the footer is GONE.
		activity.footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
		activity.showMessage(errorMsg);
	}
}
