/*
 * Response bean that adds to ErrorInfo one property, datas, holding a list of DataPoint entries.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.http.model.DataPoint;

import java.util.List;

public class ReportListResult extends ErrorInfo{
	private List<DataPoint> datas;

	public List<DataPoint> getDatas() {
		return datas;
	}

	public void setDatas(List<DataPoint> datas) {
		this.datas = datas;
	}
}
