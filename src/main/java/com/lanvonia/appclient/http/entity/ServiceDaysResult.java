/*
 * Response bean that adds to ErrorInfo three int day counts (serDays, remainDays and loginDays),
 * two lists of Integer named gain and gained, and an info string.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class ServiceDaysResult extends ErrorInfo{
	private int serDays;
	
	private int remainDays;
	
	private int loginDays;
	
	/**
	 * gain and gained are separate lists with no size or order link enforced here; their elements
	 * are boxed, so an entry can be null where an int could not.
	 */
	private List<Integer> gain;
	
	private List<Integer> gained;
	private String info;
	
	public int getSerDays() {
		return serDays;
	}
	public void setSerDays(int serDays) {
		this.serDays = serDays;
	}
	
	public int getRemainDays() {
		return remainDays;
	}
	public void setRemainDays(int remainDays) {
		this.remainDays = remainDays;
	}
	public int getLoginDays() {
		return loginDays;
	}
	public void setLoginDays(int loginDays) {
		this.loginDays = loginDays;
	}
	public List<Integer> getGain() {
		return gain;
	}
	public void setGain(List<Integer> gain) {
		this.gain = gain;
	}
	public List<Integer> getGained() {
		return gained;
	}
	public void setGained(List<Integer> gained) {
		this.gained = gained;
	}
	public String getInfo() {
		return info;
	}
	public void setInfo(String info) {
		this.info = info;
	}

}
