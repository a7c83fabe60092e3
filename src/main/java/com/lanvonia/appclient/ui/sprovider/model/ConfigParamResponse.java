/*
 * A plain holder for one configuration parameter read from a server answer, extending ErrorInfo;
 * para and data stay null until their setters run.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 单个配置参数的返回结果：para 是参数名，data 是参数值
 */
public class ConfigParamResponse extends ErrorInfo {
	private String para;
	private String data;

	public String getPara() {
		return para;
	}

	public void setPara(String para) {
		this.para = para;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
