/*
 * Response bean that adds to ErrorInfo one property, datas, holding a list of KeywordReport
 * entries.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.model.KeywordReport;

import java.util.List;

public class ModelListResult extends ErrorInfo{
	private List<KeywordReport> datas;

	public List<KeywordReport> getDatas() {
		return datas;
	}

	public void setDatas(List<KeywordReport> datas) {
		this.datas = datas;
	}
}
