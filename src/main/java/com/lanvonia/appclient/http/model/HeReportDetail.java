/*
 * Bean for one report result, an int item number and its text, which stay 0 and null when the
 * reply omits them.
 */
package com.lanvonia.appclient.http.model;

/**
 * 体检报告的一项结果
 * Plain reply bean: fastjson fills the fields by name; missing keys keep the defaults.
 */
public class HeReportDetail {
	private int qitem;
	private String info;

	public int getQitem() {
		return qitem;
	}

	public void setQitem(int qitem) {
		this.qitem = qitem;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}
}
