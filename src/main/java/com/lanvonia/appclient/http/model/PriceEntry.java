/*
 * Pairs a date, held as a long, with the price on that day. fastjson fills both by name, and a
 * missing key leaves 0.
 */
package com.lanvonia.appclient.http.model;

/**
 * 某一天的价格
 * Plain reply bean: fastjson fills the fields by name; missing keys keep the defaults.
 */
public class PriceEntry {
	private long date;
	private double price;

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
