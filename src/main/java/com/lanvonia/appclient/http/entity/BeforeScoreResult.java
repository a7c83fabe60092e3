/*
 * Response bean that adds to ErrorInfo a long befpedate, a Boolean type, a double befscore and a
 * state string.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

public class BeforeScoreResult extends ErrorInfo{
	private long befpedate;
	/**
	 * type is a boxed Boolean, so it stays null when never set instead of defaulting to false.
	 */
	private Boolean type;
	private double befscore;
	private String state;
	public Boolean getType() {
		return type;
	}
	public void setType(Boolean type) {
		this.type = type;
	}
	public long getBefpedate() {
		return befpedate;
	}
	public void setBefpedate(long befpedate) {
		this.befpedate = befpedate;
	}
	public double getBefscore() {
		return befscore;
	}
	public void setBefscore(double befscore) {
		this.befscore = befscore;
	}
	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}
}
