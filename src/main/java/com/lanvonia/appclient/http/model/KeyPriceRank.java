/*
 * Bean for one keyword with its current rank, its current price and the adjusted price ajprice.
 */
package com.lanvonia.appclient.http.model;

/**
 * 出价虚高检查的一个关键词：当前排名、当前出价和优化后出价
 * Plain reply bean: fastjson fills the fields by name; missing keys keep the defaults.
 */
public class KeyPriceRank {
	private String key;
	private int rank;
	private double price;
	private double ajprice;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	/**
	 * The adjusted price sits beside the current one for comparison; for example, price 2.5 and
	 * ajprice 1.8 suggest a cut of 0.7.
	 */
	public double getAjprice() {
		return ajprice;
	}

	public void setAjprice(double ajprice) {
		this.ajprice = ajprice;
	}
}
