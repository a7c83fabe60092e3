/*
 * Response whose data is a list of CategoryProductListResponse objects from the product model
 * package, on top of the inherited ErrorInfo fields.
 */
package com.lanvonia.appclient.ui.market.model;

import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class CategoryProductsResponse extends ErrorInfo {
	private List<CategoryProductListResponse> data;

	public List<CategoryProductListResponse> getData() {
		return data;
	}

	public void setData(List<CategoryProductListResponse> data) {
		this.data = data;
	}
}
