/*
 * Carries a page of EvaluateItem entries together with two counts: the total number of evaluations
 * and the number that match the requested level. The counts are independent fields, so neither is
 * derived from the size of the evaluate list. Both counts are 0 when unset.
 */
package com.lanvonia.appclient.ui.sprovider.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class EvaluateListResponse extends ErrorInfo {

	private int totalNumber;//评论的总数量
	private int levelTotalNumber;//返回符合等级的评价
	private List<EvaluateItem> evaluate;

	public int getTotalNumber() {
		return totalNumber;
	}

	public void setTotalNumber(int totalNumber) {
		this.totalNumber = totalNumber;
	}

	public List<EvaluateItem> getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(List<EvaluateItem> evaluate) {
		this.evaluate = evaluate;
	}

	public int getLevelTotalNumber() {
		return levelTotalNumber;
	}

	public void setLevelTotalNumber(int levelTotalNumber) {
		this.levelTotalNumber = levelTotalNumber;
	}
}
