/*
 * Wraps a list of AnalystOrderInfo under the data key of a response.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class CategoryListResponse extends ErrorInfo {

	private List<AnalystOrderInfo> data;

	public List<AnalystOrderInfo> getData() {
		return data;
	}

	public void setData(List<AnalystOrderInfo> data) {
		this.data = data;
	}
}
