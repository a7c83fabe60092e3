package com.lanvonia.appclient.widget.swipemenulistview;

/**
 * SwipeMenuListView的下拉刷新、上拉加载监听
 */
public interface PullRefreshListener {

	/**
	 * 下拉刷新
	 */
	void onPullDownRefresh();

	/**
	 * 上拉加载更多
	 */
	void onPullUpRefresh();
}
