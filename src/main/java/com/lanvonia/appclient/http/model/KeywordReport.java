/*
 * Holds one row of a keyword report as fastjson fills it from a reply: the keyword with its
 * consume, rank, show count, click count, average price and ctr, plus tf and qc. It has only
 * getters and setters, with no checks or derived values of its own.
 */
package com.lanvonia.appclient.http.model;

/**
 * 关键词报表的一行
 * Plain reply bean: fastjson fills the fields by name; missing keys keep the defaults.
 */
public class KeywordReport {
	/**
	 * Null when the reply has no keyword key, while every number field then reads 0, so a blank
	 * row still has a valid shape.
	 */
	private String keyword;
	private double consume;
	private double rank;
	/**
	 * show, clickNum, tf and qc are whole counts held as int. consume, rank, avgPrice and ctr are
	 * double, so fractional values keep their decimals.
	 */
	private int show;
	private int clickNum;
	private double avgPrice;
	private double ctr;
	private int tf;
	private int qc;

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public double getConsume() {
		return consume;
	}

	public void setConsume(double consume) {
		this.consume = consume;
	}

	public double getRank() {
		return rank;
	}

	public void setRank(double rank) {
		this.rank = rank;
	}

	public int getShow() {
		return show;
	}

	public void setShow(int show) {
		this.show = show;
	}

	public int getClickNum() {
		return clickNum;
	}

	public void setClickNum(int clickNum) {
		this.clickNum = clickNum;
	}

	public double getAvgPrice() {
		return avgPrice;
	}

	public void setAvgPrice(double avgPrice) {
		this.avgPrice = avgPrice;
	}

	public double getCtr() {
		return ctr;
	}

	public void setCtr(double ctr) {
		this.ctr = ctr;
	}

	public int getTf() {
		return tf;
	}

	public void setTf(int tf) {
		this.tf = tf;
	}

	public int getQc() {
		return qc;
	}

	public void setQc(int qc) {
		this.qc = qc;
	}
}
