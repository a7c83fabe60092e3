/*
 * Holds a list of DatedContent items in datas as an ErrorInfo subclass. It applies no sorting or
 * filtering, and the list is null until set.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.model.DatedContent;

import java.util.List;

/**
 * 描述：数据列表的结果对象
 * 
 * @Class: DataListResult
 */
public class DataListResult extends ErrorInfo {

	private List<DatedContent> datas;

	public List<DatedContent> getDatas() {
		return datas;
	}

	public void setDatas(List<DatedContent> datas) {
		this.datas = datas;
	}

}
