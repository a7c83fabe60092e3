/*
 * Response bean that adds two double values to ErrorInfo, now and suggest, each 0.0 until set.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

public class NowSuggestResult extends ErrorInfo {
	private double now;
	private double suggest;

	public double getNow() {
		return now;
	}

	public void setNow(double now) {
		this.now = now;
	}

	public double getSuggest() {
		return suggest;
	}

	public void setSuggest(double suggest) {
		this.suggest = suggest;
	}

}
