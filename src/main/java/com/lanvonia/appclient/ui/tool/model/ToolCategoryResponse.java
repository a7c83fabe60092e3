/*
 * Reply holder that adds a list of tool categories to the fields inherited from ErrorInfo.
 */
package com.lanvonia.appclient.ui.tool.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 工具分类列表的返回结果，datas 未返回时为 null
 */
public class ToolCategoryResponse extends ErrorInfo {

	private List<ToolCategory> datas;

	public List<ToolCategory> getDatas() {
		return datas;
	}

	public void setDatas(List<ToolCategory> datas) {
		this.datas = datas;
	}
}
