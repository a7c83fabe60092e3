/*
 * Pairs a checkup item code, sitem, with its score. The score is a double so fractional scores
 * fit, and fastjson fills both by name.
 */
package com.lanvonia.appclient.http.model;

/**
 * 体检得分项
 * Plain reply bean: fastjson fills the fields by name; missing keys keep the defaults.
 */
public class ScoreItem {
	private int sitem;
	private double score;

	public int getSitem() {
		return sitem;
	}

	public void setSitem(int sitem) {
		this.sitem = sitem;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}
}
