/*
 * Holds one score record as an index, a long date, a tscore double and a compare string, all
 * stored and returned as given.
 */
package com.lanvonia.appclient.http.entity;

/**
 * T-Score变化记录.
 * @Class: TscoreRecord 
 */
public class TscoreRecord {

	private int index;
	/**
	 * date is a long whose unit is not fixed by this class, and no conversion happens here.
	 */
	private long date;
	private double tscore;
	private String compare;
	
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public long getDate() {
		return date;
	}
	public void setDate(long date) {
		this.date = date;
	}
	public double getTscore() {
		return tscore;
	}
	public void setTscore(double tscore) {
		this.tscore = tscore;
	}
	public String getCompare() {
		return compare;
	}
	public void setCompare(String compare) {
		this.compare = compare;
	}
	
}
