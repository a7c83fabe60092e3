/*
 * Response bean that adds to ErrorInfo one property, datas, holding a list of UrlItem entries.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.model.UrlItem;

import java.util.List;

public class CustomerListResult extends ErrorInfo{
	private List<UrlItem> datas;

	public List<UrlItem> getDatas() {
		return datas;
	}

	public void setDatas(List<UrlItem> datas) {
		this.datas = datas;
	}
}
