/*
 * Response whose only own field is the talent list; its status fields come from BaseResponse.
 */
package com.lanvonia.appclient.ui.ask.model;

import com.lanvonia.appclient.http.BaseResponse;

import java.util.List;

/**
 * 大咖列表的返回结果（问页面的热门大咖和分类大咖列表）
 */
public class AskDataResponse extends BaseResponse {
	/** 大咖列表，没有数据时为空列表或 null */
	private List<TalentInfo> data;

	/**
	 * Callers must check for null as well as for an empty list.
	 */
	public List<TalentInfo> getData() {
		return data;
	}

	public void setData(List<TalentInfo> data) {
		this.data = data;
	}
}
