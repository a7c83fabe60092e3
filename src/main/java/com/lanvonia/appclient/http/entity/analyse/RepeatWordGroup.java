/*
 * Bean for one shared keyword and the rivals bidding on it, filled by name from a reply.
 */
package com.lanvonia.appclient.http.entity.analyse;

import java.util.List;

/**
 * 一个重合词及与之重合的同行
 */
public class RepeatWordGroup {

	/**
	 * 重合关键词
	 */
	private String name;

	/**
	 * 投放该词的同行及排名对比，缺省时为null
	 */
	private List<RepeatWordInfo> repeatWordInfos;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the list as stored, so callers must handle null.
	 */
	public List<RepeatWordInfo> getRepeatWordInfos() {
		return repeatWordInfos;
	}

	public void setRepeatWordInfos(List<RepeatWordInfo> repeatWordInfos) {
		this.repeatWordInfos = repeatWordInfos;
	}
}
