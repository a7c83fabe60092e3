/*
 * Reply bean that adds a page of RepeatWordGroup entries to the error fields of ErrorInfo, read
 * from the datas key.
 */
package com.lanvonia.appclient.http.entity.analyse;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 重合词列表的一页，缺省时datas为null
 */
public class RepeatWordListResult extends ErrorInfo {

	private List<RepeatWordGroup> datas;

	public List<RepeatWordGroup> getDatas() {
		return datas;
	}

	public void setDatas(List<RepeatWordGroup> datas) {
		this.datas = datas;
	}
}
