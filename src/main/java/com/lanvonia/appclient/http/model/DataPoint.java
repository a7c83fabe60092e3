/*
 * Bean for one point of a daily series, a long date and a double value, both 0 when their keys are
 * missing.
 */
package com.lanvonia.appclient.http.model;

/**
 * 某一天的一个数据
 * Plain reply bean: fastjson fills the fields by name; missing keys keep the defaults.
 */
public class DataPoint {
	private long date;
	private double data;

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public double getData() {
		return data;
	}

	public void setData(double data) {
		this.data = data;
	}
}
