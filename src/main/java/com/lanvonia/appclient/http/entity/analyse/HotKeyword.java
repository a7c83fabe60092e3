/*
 * Bean pairing a rival's text with an int rank; a missing rank stays 0.
 */
package com.lanvonia.appclient.http.entity.analyse;

/**
 * 爆词的一个已购同行及其排名
 */
public class HotKeyword {

	/**
	 * 已购该词的同行
	 */
	private String rivalBought;

	/**
	 * 该同行的排名
	 */
	private int rank;

	public String getRivalBought() {
		return rivalBought;
	}

	public void setRivalBought(String rivalBought) {
		this.rivalBought = rivalBought;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}
