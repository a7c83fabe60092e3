/*
 * Response bean that adds to ErrorInfo one property, datas, holding a list of NoticeItem entries.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.model.NoticeItem;

import java.util.List;

public class ItemListResult extends ErrorInfo{
	private List<NoticeItem> datas;

	public List<NoticeItem> getDatas() {
		return datas;
	}

	public void setDatas(List<NoticeItem> datas) {
		this.datas = datas;
	}
}
