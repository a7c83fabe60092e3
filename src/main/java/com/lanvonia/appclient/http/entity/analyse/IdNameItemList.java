/*
 * Reply bean that adds a list of IdNameItem to the error fields of ErrorInfo. Callers must check
 * datas for null.
 */
package com.lanvonia.appclient.http.entity.analyse;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 推广计划或单元列表的一页，缺省时datas为null
 */
public class IdNameItemList extends ErrorInfo {

	private List<IdNameItem> datas;

	public List<IdNameItem> getDatas() {
		return datas;
	}

	public void setDatas(List<IdNameItem> datas) {
		this.datas = datas;
	}
}
