/*
 * Wraps one TalentInfo as data beside the inherited ErrorInfo status fields, for a single talent's
 * details.
 */
package com.lanvonia.appclient.ui.ask.model;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 大咖详细信息的返回结果
 */
public class TalentInfoResponse extends ErrorInfo {
	private TalentInfo data;

	public TalentInfo getData() {
		return data;
	}

	public void setData(TalentInfo data) {
		this.data = data;
	}
}
