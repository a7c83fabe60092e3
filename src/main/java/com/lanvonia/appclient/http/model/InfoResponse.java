/*
 * Reply bean that adds a title and an info text to the error fields of ErrorInfo; both are null
 * when the reply omits them.
 */
package com.lanvonia.appclient.http.model;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 一键优化的结果：抬头和提示文字
 */
public class InfoResponse extends ErrorInfo {
	private String title;
	private String info;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
