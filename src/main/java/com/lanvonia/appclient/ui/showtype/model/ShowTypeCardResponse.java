package com.lanvonia.appclient.ui.showtype.model;

import com.lanvonia.appclient.http.BaseResponse;

import java.util.List;

/**
 * 页面卡片配置的返回结果
 */
public class ShowTypeCardResponse extends BaseResponse {
	/** 卡片列表，未设置时为 null */
	private List<ShowTypeCard> datas;

	public List<ShowTypeCard> getDatas() {
		return datas;
	}

	public void setDatas(List<ShowTypeCard> datas) {
		this.datas = datas;
	}
}
