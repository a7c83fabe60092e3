/*
 * Wraps a list of PricePoint2 in datas as an ErrorInfo subclass. The list is null until set and is
 * kept by reference.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.model.PricePoint2;

import java.util.List;

//数据列表
public class CampaignList extends ErrorInfo{
	private List<PricePoint2> datas;
	public List<PricePoint2> getDatas() {
		return datas;
	}
	public void setDatas(List<PricePoint2> datas) {
		this.datas = datas;
	}

}
