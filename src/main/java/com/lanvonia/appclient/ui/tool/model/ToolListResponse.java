/*
 * Reply holder that adds one page of tools to the fields inherited from ErrorInfo.
 */
package com.lanvonia.appclient.ui.tool.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 工具列表的返回结果，datas 未返回时为 null
 */
public class ToolListResponse extends ErrorInfo {

	private List<ToolInfo> datas;

	public List<ToolInfo> getDatas() {
		return datas;
	}

	public void setDatas(List<ToolInfo> datas) {
		this.datas = datas;
	}
}
