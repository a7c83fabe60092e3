/*
 * Response for one node of a category tree: the node's own Category, its list of subcategories,
 * and a data list of further nodes of this same type, so nesting can go to any depth. Error fields
 * come from ErrorInfo.
 */
package com.lanvonia.appclient.ui.market.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class CategoryNodeResponse extends ErrorInfo {
	/** 节点列表 */
	private List<CategoryNodeResponse> data;
	/** 分类信息 */
	private Category catInfo;
	/** 子分类列表 */
	private List<Category> subCatList;

	public List<CategoryNodeResponse> getData() {
		return data;
	}

	public void setData(List<CategoryNodeResponse> data) {
		this.data = data;
	}

	public Category getCatInfo() {
		return catInfo;
	}

	public void setCatInfo(Category catInfo) {
		this.catInfo = catInfo;
	}

	public List<Category> getSubCatList() {
		return subCatList;
	}

	public void setSubCatList(List<Category> subCatList) {
		this.subCatList = subCatList;
	}
}
