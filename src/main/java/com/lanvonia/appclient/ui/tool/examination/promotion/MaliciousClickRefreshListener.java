/*
 * On each pull to refresh, pages through MaliciousClickActivity's already loaded items ten at a
 * time. It sets nextIndex and endIndex for renderItems and always ends the refresh animation.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MaliciousClickRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

	final MaliciousClickActivity activity;

	MaliciousClickRefreshListener(MaliciousClickActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		activity.pageIndex++;
		// pageIndex is raised before this check, so it also grows on pulls past the last page.
		if (activity.pageIndex * 10 > activity.items.size()) {
			// 到最后一页直接返回
			activity.scrollView.onRefreshComplete();
		} else {
			activity.nextIndex = activity.pageIndex * 10;
			// endIndex stops at the list size. With 25 items and pageIndex 2, nextIndex is 20 and
			// endIndex is 25.
			int endIndex = activity.items.size() > (activity.pageIndex + 1) * 10 ? ((activity.pageIndex + 1) * 10) : activity.items
					.size();
			activity.endIndex = endIndex;
			activity.renderItems();
			activity.scrollView.onRefreshComplete();
		}

	}

}
