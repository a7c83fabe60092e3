/*
 * Appends one page of repeated keywords to the list screen. It hides the spinner, grows the
 * checked map and advances currentPage. It also resets the footer so the scroll listener may ask
 * for the next page.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.analyse.RepeatWordListResult;
import com.lanvonia.appclient.widget.ListViewFooterMore;

import java.util.List;

/**
 * Description : 重复关键词加载结果
 * 
 */
class RepeatWordsResponseCallback extends
		JsonResponseCallback<RepeatWordListResult> {
	final AllRepeatWordsActivity activity;

	RepeatWordsResponseCallback(AllRepeatWordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(RepeatWordListResult result) {
		activity.loadingProgress.setVisibility(View.INVISIBLE);
		activity.contentLayout.setVisibility(View.VISIBLE);
		if (result != null) {
			List list = result.getDatas();
			if (list != null) {
				if (list.size() > 0) {
					// New rows get unchecked entries keyed by list position; with 20 rows held and
					// 10 arriving, keys 20 to 29 are set to false.
					int index = activity.repeatWords.size();
					for (int i = index; i < (list.size() + index); i++) {
						activity.checkedItems.put(i, false);
					}
					activity.currentPage++;
					activity.footerMore
							.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
					activity.repeatWords.addAll(list);
					activity.repeatWordsAdapter.addAll(list);
				} else {
					if (activity.currentPage > 1) {
						activity.footerMore
								.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.ALL);
					}
				}
			}
		}
	}

	@Override
	public void onFailure(String message) {
		activity.loadingProgress.setVisibility(View.INVISIBLE);
		// Setting the footer back to GONE lets the next scroll to the end retry the request.
		activity.footerMore
				.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
		activity.showMessage(message);
	}
}
