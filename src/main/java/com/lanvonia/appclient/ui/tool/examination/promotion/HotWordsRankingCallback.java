/*
 * Handles each page of hot-word ranking results for HotWordsRankingTerribleActivity. On success it
 * shows the content, sets the bottom text and appends the rows to both details and the adapter. It
 * seeds unchecked states for those rows and advances pageNum. On failure it hides the loading bar,
 * sets the footer back to GONE so scrolling can retry, and shows the message.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.PromotionDetail;
import com.lanvonia.appclient.ui.tool.examination.promotion.model.PromotionListResult;
import com.lanvonia.appclient.widget.ListViewFooterMore;

import java.util.List;

class HotWordsRankingCallback extends JsonResponseCallback<PromotionListResult> {

	final HotWordsRankingTerribleActivity activity;

	HotWordsRankingCallback(HotWordsRankingTerribleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(PromotionListResult result) {
		activity.loadingBar.setVisibility(View.INVISIBLE);
		activity.contentLayout.setVisibility(View.VISIBLE);

		List<PromotionDetail> list = result.getQdatas();

		if (list != null) {

			if (list.size() > 0) {
				activity.bottomInfoText.setText(result.getBottom());

				// The new keys start at the current size of details, read before addAll. With 10
				// rows loaded and 10 new ones, keys 10 to 19 become unchecked.
				int position = activity.details.size();

				for (int i = position; i < list.size() + position; i++) {
					activity.checkedItems.put(i, false);
				}

				activity.pageNum++;
				activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);

				activity.details.addAll(list);
				activity.adapter.addAll(list);
			} else {
				// An empty reply on a later page sets the footer to ALL, which also stops the
				// scroll listener from requesting again; an empty first page changes nothing.
				if (activity.pageNum > 1) {
					activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.ALL);
				}
			}
		}
	}

	@Override
	public void onFailure(String message) {
		activity.loadingBar.setVisibility(View.INVISIBLE);
		activity.footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
		activity.showMessage(message);
	}

}
