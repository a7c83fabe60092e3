/*
 * Carries the list of hot words together with the error fields inherited from ErrorInfo.
 * SearchResultAdapter, which takes such a list, treats a null list as empty.
 */
package com.lanvonia.appclient.ui.market.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 热门搜索词列表，data 未设置时为 null
 */
public class HotWordListResponse extends ErrorInfo {
	private List<HotWord> data;

	public List<HotWord> getData() {
		return data;
	}

	public void setData(List<HotWord> data) {
		this.data = data;
	}
}
