/*
 * Bean for one recommended keyword: its search volume, a rival count, the average rank as text,
 * and the rivals that bought it.
 */
package com.lanvonia.appclient.http.entity.analyse;

import java.util.List;

/**
 * 爆词推荐的一项：关键词、检索量、已购同行数与平均排名
 */
public class RivalSearchSummary {

	/**
	 * 关键词
	 */
	private String name;

	/**
	 * 检索量
	 */
	private long searchNum;

	/**
	 * 已购同行数
	 */
	private double totalRival;

	/**
	 * 平均排名，服务端给出的文本
	 */
	private String avgRank;

	/**
	 * 已购同行及排名，缺省时为null
	 */
	private List<HotKeyword> hotKeywords;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * searchNum is a long, so a large search volume does not overflow an int.
	 */
	public long getSearchNum() {
		return searchNum;
	}

	public void setSearchNum(long searchNum) {
		this.searchNum = searchNum;
	}

	/**
	 * Held as a double although it counts rivals, so a reply of 3 reads back as 3.0.
	 */
	public double getTotalRival() {
		return totalRival;
	}

	public void setTotalRival(double totalRival) {
		this.totalRival = totalRival;
	}

	/**
	 * Kept exactly as received; any conversion to a number is left to the reader.
	 */
	public String getAvgRank() {
		return avgRank;
	}

	public void setAvgRank(String avgRank) {
		this.avgRank = avgRank;
	}

	public List<HotKeyword> getHotKeywords() {
		return hotKeywords;
	}

	public void setHotKeywords(List<HotKeyword> hotKeywords) {
		this.hotKeywords = hotKeywords;
	}
}
