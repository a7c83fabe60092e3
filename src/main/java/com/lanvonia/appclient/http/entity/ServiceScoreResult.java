/*
 * Response bean that adds three double values to ErrorInfo: week, yesterday and beforeService,
 * each 0.0 until set and reached only through a matching getter and setter.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

public class ServiceScoreResult extends ErrorInfo{
 private double week;
 private double yesterday;
 private double beforeService;
	public double getYesterday() {
	return yesterday;
}
public void setYesterday(double yesterday) {
	this.yesterday = yesterday;
}
	public double getWeek() {
	return week;
}
public void setWeek(double week) {
	this.week = week;
}
	public double getBeforeService() {
	return beforeService;
}
public void setBeforeService(double beforeService) {
	this.beforeService = beforeService;
}
}
