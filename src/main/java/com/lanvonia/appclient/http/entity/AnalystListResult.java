/*
 * Response bean that adds to ErrorInfo one property, datas, holding a list of AdgroupKeywords
 * entries.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.model.AdgroupKeywords;

import java.util.List;

public class AnalystListResult extends ErrorInfo{	
	private List<AdgroupKeywords> datas;

	public List<AdgroupKeywords> getDatas() {
		return datas;
	}

	public void setDatas(List<AdgroupKeywords> datas) {
		this.datas = datas;
	}
}
