/*
 * Response bean that adds to ErrorInfo one property, datas, holding a list of DatedContent2
 * entries.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.model.DatedContent2;

import java.util.List;

public class WorkListResult extends ErrorInfo{
	private List<DatedContent2> datas;

	public List<DatedContent2> getDatas() {
		return datas;
	}

	public void setDatas(List<DatedContent2> datas) {
		this.datas = datas;
	}
}
