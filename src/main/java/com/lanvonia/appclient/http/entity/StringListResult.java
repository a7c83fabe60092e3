/*
 * Response bean that adds to ErrorInfo one property, datas, holding a list of strings.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class StringListResult extends ErrorInfo{
	private List<String> datas;

	public List<String> getDatas() {
		return datas;
	}

	public void setDatas(List<String> datas) {
		this.datas = datas;
	}
}
