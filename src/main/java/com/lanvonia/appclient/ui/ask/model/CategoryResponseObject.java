/*
 * Carries one root CategoryItem as data beside the inherited ErrorInfo fields; readers walk down
 * from it.
 */
package com.lanvonia.appclient.ui.ask.model;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 分类树的返回结果：data 是根分类，它的 children 是要显示的分类
 */
public class CategoryResponseObject extends ErrorInfo {
	private CategoryItem data;

	public CategoryItem getData() {
		return data;
	}

	public void setData(CategoryItem data) {
		this.data = data;
	}
}
