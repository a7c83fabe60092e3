/*
 * Server response that carries, besides the ErrorInfo fields it inherits, a list of
 * ProductCategory entries in data.
 */
package com.lanvonia.appclient.ui.product.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 产品类别列表实体
 * 
 */
public class ProductCategoryResponse extends ErrorInfo {
	List<ProductCategory> data;

	public List<ProductCategory> getData() {
		return data;
	}

	public void setData(List<ProductCategory> data) {
		this.data = data;
	}

	

}
