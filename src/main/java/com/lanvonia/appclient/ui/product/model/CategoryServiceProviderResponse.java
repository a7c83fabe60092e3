/*
 * Holds a list of CategoryServiceProviderRes as the data payload of a response that also carries
 * the error fields inherited from ErrorInfo.
 */
package com.lanvonia.appclient.ui.product.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class CategoryServiceProviderResponse extends ErrorInfo {
	List<CategoryServiceProviderRes> data;

	public List<CategoryServiceProviderRes> getData() {
		return data;
	}

	public void setData(List<CategoryServiceProviderRes> data) {
		this.data = data;
	}
	
}
