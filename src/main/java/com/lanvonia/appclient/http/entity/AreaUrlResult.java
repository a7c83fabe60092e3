/*
 * Response bean that adds three independent properties to ErrorInfo: a list of strings named
 * total, an area string and a url string, each with a plain getter and setter.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class AreaUrlResult extends ErrorInfo {
	private List<String> total;

	private String area;

	private String url;

	public List<String> getTotal() {
		return total;
	}

	public void setTotal(List<String> total) {
		this.total = total;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}	
}
