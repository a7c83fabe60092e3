/*
 * Pairs one page of success cases with the overall count, beside the inherited ErrorInfo fields.
 */
package com.lanvonia.appclient.ui.ask.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 大咖成功案例列表的返回结果
 */
public class SuccessCaseResponse extends ErrorInfo {
	/** 本页的成功案例 */
	private List<SuccessCase> data;
	/** 成功案例总数 */
	private int totalNumber;

	public List<SuccessCase> getData() {
		return data;
	}

	public void setData(List<SuccessCase> data) {
		this.data = data;
	}

	/**
	 * A primitive int, so it is 0 rather than null when the reply leaves it out.
	 */
	public int getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}
}
