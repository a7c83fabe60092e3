package com.wj.refresh;

/**
 * PullRefreshLayout的刷新回调
 */
public interface OnPullUpRefreshListener {

	/**
	 * 下拉刷新：头部已停在刷新位置
	 */
	void onPullDownRefresh();

	/**
	 * 上拉加载：底部已完全拉出
	 */
	void onPullUpRefresh();
}
