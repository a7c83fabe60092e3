/*
 * Response bean that adds a single string, data, to ErrorInfo.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

public class StringDataResult extends ErrorInfo{
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
