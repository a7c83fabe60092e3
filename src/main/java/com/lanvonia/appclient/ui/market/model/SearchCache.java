/*
 * Holds the search history in the oldest-first order that SearchHistoryAdapter.setSearchData takes
 * in and reverses for display.
 */
package com.lanvonia.appclient.ui.market.model;

import java.util.List;

/**
 * 搜索历史缓存：搜索词按时间先后保存，最新的在最后
 */
public class SearchCache {
	private List<String> datas;

	public List<String> getDatas() {
		return datas;
	}

	public void setDatas(List<String> datas) {
		this.datas = datas;
	}
}
