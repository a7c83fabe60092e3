/*
 * Handles a plan page reply: shows the content, appends a non-empty page to both planList and the
 * adapter and advances the page counter, or marks the list complete when a later page is empty.
 * Failures reset the footer so scrolling can retry.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.analyse.IdNameItem;
import com.lanvonia.appclient.http.entity.analyse.IdNameItemList;
import com.lanvonia.appclient.widget.ListViewFooterMore;

import java.util.List;

class PopularizePlanLoadCallback extends JsonResponseCallback<IdNameItemList> {

	final PopularizePlanActivity activity;

	PopularizePlanLoadCallback(PopularizePlanActivity popularizeplanactivity) {
		activity = popularizeplanactivity;
	}

	@Override
	public void onSuccess(IdNameItemList idnameItems) {
		// Runs first on every success, so an empty or null reply still replaces the loading view
		// with the content.
		activity.loadingProgress.setVisibility(View.INVISIBLE);
		activity.contentLayout.setVisibility(View.VISIBLE);

		if (idnameItems != null) {

			List<IdNameItem> planList = idnameItems.getDatas();
			if (planList != null) {
				if (planList.size() > 0) {
					// Moved only for a non-empty page, so the next request asks for the following
					// page.
					activity.currentPage++;
					activity.footerView
							.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);

					// Both lists get the same items in order, because the item click listener
					// reads planList with adapter positions.
					activity.planList.addAll(planList);
					activity.adapter.addAll(planList);
				} else {
					// An empty first page leaves the footer unchanged; later empty pages mark the
					// end.
					if (activity.currentPage > 1) {
						activity.footerView
								.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.ALL);
					}
				}
			}
		}
	}

	@Override
	public void onFailure(String errorMsg) {
		activity.loadingProgress.setVisibility(View.INVISIBLE);
		// Returning to GONE lets the scroll listener start another request.
		activity.footerView
				.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
		activity.showMessage(errorMsg);
	}
}
