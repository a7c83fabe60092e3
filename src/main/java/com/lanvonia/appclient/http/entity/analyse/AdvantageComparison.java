/*
 * Bean for one row of the keyword advantage chart. It holds a title, five counts as doubles, and a
 * flag marking the user's own row, and fastjson fills them by name through the setters.
 */
package com.lanvonia.appclient.http.entity.analyse;

/**
 * 关键词优势对比：一个对手（或自己）的一行柱状图数据
 */
public class AdvantageComparison {

	/**
	 * 对手名称
	 */
	private String title;

	/**
	 * 自有关键词数
	 */
	private double ourOnlyAdvantage;

	/**
	 * 仅自己有的关键词数
	 */
	private double onlyCustom;

	/**
	 * 重合且自己占优
	 */
	private double chongheOurAdvantage;

	/**
	 * 重合但对手占优
	 */
	private double chongheTheyAdvantage;

	/**
	 * 对手专有关键词数
	 */
	private double theyOnlyAdvantage;

	/**
	 * 是否为自己
	 */
	private boolean own;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public double getOurOnlyAdvantage() {
		return ourOnlyAdvantage;
	}

	public void setOurOnlyAdvantage(double ourOnlyAdvantage) {
		this.ourOnlyAdvantage = ourOnlyAdvantage;
	}

	/**
	 * onlyCustom has a setter but no getter, so it can be filled from a reply but not read back
	 * through an accessor.
	 */
	public void setOnlyCustom(double onlyCustom) {
		this.onlyCustom = onlyCustom;
	}

	public double getChongheOurAdvantage() {
		return chongheOurAdvantage;
	}

	public void setChongheOurAdvantage(double chongheOurAdvantage) {
		this.chongheOurAdvantage = chongheOurAdvantage;
	}

	public double getChongheTheyAdvantage() {
		return chongheTheyAdvantage;
	}

	public void setChongheTheyAdvantage(double chongheTheyAdvantage) {
		this.chongheTheyAdvantage = chongheTheyAdvantage;
	}

	public double getTheyOnlyAdvantage() {
		return theyOnlyAdvantage;
	}

	public void setTheyOnlyAdvantage(double theyOnlyAdvantage) {
		this.theyOnlyAdvantage = theyOnlyAdvantage;
	}

	/**
	 * The boolean getter is named isOwn, which bean tools such as fastjson map to the property
	 * own.
	 */
	public boolean isOwn() {
		return own;
	}

	/**
	 * A reply without an own key leaves this false, so a row counts as a rival unless marked.
	 */
	public void setOwn(boolean own) {
		this.own = own;
	}
}
