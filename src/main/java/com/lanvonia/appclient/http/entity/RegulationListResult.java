/*
 * Response bean that adds to ErrorInfo one property, datas, holding a list of RegulationItem
 * entries.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class RegulationListResult extends ErrorInfo{
	private List<RegulationItem> datas;

	public List<RegulationItem> getDatas() {
		return datas;
	}

	public void setDatas(List<RegulationItem> datas) {
		this.datas = datas;
	}
}
