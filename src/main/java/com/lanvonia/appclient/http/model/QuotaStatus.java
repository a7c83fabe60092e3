/*
 * Carries the outcome of the inflated-bid check: a status code with title and info texts, an
 * errorinfo reason when status is 2, today's remaining optimisations and a list of KeyPriceRank
 * rows. It extends ErrorInfo, so the request's own error fields travel in the same object.
 */
package com.lanvonia.appclient.http.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * 出价虚高检查的结果。status：0 可一键优化，1 分析中，2 失败（errorinfo 为 no_keyword、no_balance
 * 或 other_error），3 今天已优化。remain 是今天还可优化的次数。
 * Missing keys keep the defaults: 0 for numbers, null for datas and the texts.
 */
public class QuotaStatus extends ErrorInfo {
	/**
	 * A missing status key reads 0, which is also the ready-to-optimise state. This field alone
	 * cannot tell an empty reply apart from status 0.
	 */
	private int status;
	private String title;
	private String info;
	private String errorinfo;
	private int remain;
	/**
	 * Null, not an empty list, when the reply has no datas key, so check it before iterating.
	 */
	private List<KeyPriceRank> datas;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getInfo() {
		return info;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getErrorinfo() {
		return errorinfo;
	}

	public void setErrorinfo(String errorinfo) {
		this.errorinfo = errorinfo;
	}

	public int getRemain() {
		return remain;
	}

	public void setRemain(int remain) {
		this.remain = remain;
	}

	public List<KeyPriceRank> getDatas() {
		return datas;
	}

	public void setDatas(List<KeyPriceRank> datas) {
		this.datas = datas;
	}
}
