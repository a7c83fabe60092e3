/*
 * Handles a unit page reply: shows the content, adds a non-empty page to both unitList and the
 * adapter and advances the page counter, or marks the list complete when a later page is empty.
 * Failures return the footer to GONE and show the error.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.analyse.IdNameItem;
import com.lanvonia.appclient.http.entity.analyse.IdNameItemList;
import com.lanvonia.appclient.widget.ListViewFooterMore;

import java.util.List;

class PopularizeUnitLoadCallback extends JsonResponseCallback<IdNameItemList> {

	final PopularizeUnitActivity activity;

	PopularizeUnitLoadCallback(PopularizeUnitActivity popularizeunitactivity) {
		activity = popularizeunitactivity;
	}

	@Override
	public void onSuccess(IdNameItemList idnamePairOption) {
		// Every success ends the loading view, even with a null or empty reply.
		activity.loadingProgress.setVisibility(View.INVISIBLE);
		activity.contentLayout.setVisibility(View.VISIBLE);

		if (idnamePairOption != null) {

			List<IdNameItem> unitList = idnamePairOption.getDatas();

			if (unitList != null) {
				if (unitList.size() > 0) {
					// Increased only for a non-empty page, so an empty reply asks for the same
					// page again.
					activity.currentPage++;
					activity.footerView
							.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);

					// Kept in step with the adapter because the item click listener looks up ids
					// in unitList by position.
					activity.unitList.addAll(unitList);
					activity.adapter.addAll(unitList);
				} else {
					// An empty first page leaves the footer alone; only an empty later page marks
					// the end.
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
		// GONE lets the scroll listener try again on the next idle scroll at the end.
		activity.footerView
				.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
		activity.showMessage(errorMsg);
	}
}
