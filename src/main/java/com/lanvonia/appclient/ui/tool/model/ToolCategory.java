/*
 * Plain data holder for one tool category: a code and a display name, set and read through getters
 * and setters with no checks.
 */
package com.lanvonia.appclient.ui.tool.model;

/**
 * 工具分类，categoryCode 作为分类列表的查询条件和页签 fragment 的 tag
 */
public class ToolCategory {

	/** 分类编码 */
	private String categoryCode;
	/** 分类名称，显示在页签上 */
	private String categoryName;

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
}
