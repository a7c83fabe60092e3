/*
 * Wraps the list of SuccessCaseDetail messages, each carrying AskMessage's type and text, beside
 * the inherited ErrorInfo fields.
 */
package com.lanvonia.appclient.ui.ask.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 成功案例详情的返回结果：按顺序排列的对话消息
 */
public class SuccessCaseDetailResponse extends ErrorInfo {
	private List<SuccessCaseDetail> data;

	public List<SuccessCaseDetail> getData() {
		return data;
	}

	public void setData(List<SuccessCaseDetail> data) {
		this.data = data;
	}
}
