/*
 * Node of a recursive category tree. Each item holds a code and a name and may hold child items of
 * the same type, so a whole tree hangs from one root item.
 */
package com.lanvonia.appclient.ui.ask.model;

import java.util.List;

/**
 * 分类：编码、名称和下级分类
 */
public class CategoryItem {
	/** 分类编码 */
	private String categoryCode;
	/** 分类名称 */
	private String categoryName;
	/** 下级分类，没有时为 null */
	private List<CategoryItem> children;

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/**
	 * Returns the stored list itself, so code walking the tree must stop at a null at the leaves.
	 */
	public List<CategoryItem> getChildren() {
		return children;
	}

	public void setChildren(List<CategoryItem> children) {
		this.children = children;
	}
}
