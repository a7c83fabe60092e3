/*
 * Response bean that adds to ErrorInfo one property, datas, holding a list of DiscoverAnalyst
 * entries.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.model.DiscoverAnalyst;

import java.util.List;

public class DiscoverAnalystListResult extends ErrorInfo{
	private List<DiscoverAnalyst> datas;

	public List<DiscoverAnalyst> getDatas() {
		return datas;
	}

	public void setDatas(List<DiscoverAnalyst> datas) {
		this.datas = datas;
	}
}
