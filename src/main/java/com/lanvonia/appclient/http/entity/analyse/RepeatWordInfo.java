/*
 * Bean with a rival account and a rank comparison kept as one string. Any split on | happens in
 * the reader; for example, "2|5" gives 2 and 5.
 */
package com.lanvonia.appclient.http.entity.analyse;

/**
 * 重合词中的一个同行：同行账户与排名对比（我的排名|对手排名）
 */
public class RepeatWordInfo {

	/**
	 * 同行账户
	 */
	private String rival;

	/**
	 * 排名对比，形如 "2|5"
	 */
	private String contranst;

	public String getRival() {
		return rival;
	}

	public void setRival(String rival) {
		this.rival = rival;
	}

	public String getContranst() {
		return contranst;
	}

	public void setContranst(String contranst) {
		this.contranst = contranst;
	}
}
