/*
 * Reply bean that adds a page of RivalSearchSummary entries to the error fields of ErrorInfo, read
 * from the datas key.
 */
package com.lanvonia.appclient.http.entity.analyse;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 爆词推荐列表的一页，缺省时datas为null
 */
public class RivalSummaryList extends ErrorInfo {

	private List<RivalSearchSummary> datas;

	public List<RivalSearchSummary> getDatas() {
		return datas;
	}

	public void setDatas(List<RivalSearchSummary> datas) {
		this.datas = datas;
	}
}
