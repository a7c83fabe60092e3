/*
 * Plain bean with four string properties: area, url, competitorUrl and phoneNum. Unlike the result
 * classes, it has no ErrorInfo base.
 */
package com.lanvonia.appclient.http.entity;

public class CompetitorInfo {
	private String area;
	private String url;
	private String competitorUrl;
	private String phoneNum;
	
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
	public String getCompetitorUrl() {
		return competitorUrl;
	}
	public void setCompetitorUrl(String competitorUrl) {
		this.competitorUrl = competitorUrl;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
}
