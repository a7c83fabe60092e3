/*
 * Server response whose data is a list of BannerItem, added to the ErrorInfo fields it inherits.
 */
package com.lanvonia.appclient.ui.market.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class BannerListResponse extends ErrorInfo {
	private List<BannerItem> data;

	public List<BannerItem> getData() {
		return data;
	}

	public void setData(List<BannerItem> data) {
		this.data = data;
	}
}
