/*
 * Summary entry in a talent's list of success cases: a numeric id and the question and answer
 * text.
 */
package com.lanvonia.appclient.ui.ask.model;

/**
 * 大咖的一个成功案例：用户的问题和大咖的回答
 */
public class SuccessCase {
	/** 成功案例id */
	private int successCaseId;
	/** 问题 */
	private String ask;
	/** 回答 */
	private String answer;

	/**
	 * An int, so it stays 0 when the reply leaves it out.
	 */
	public int getSuccessCaseId() {
		return successCaseId;
	}

	public void setSuccessCaseId(int successCaseId) {
		this.successCaseId = successCaseId;
	}

	public String getAsk() {
		return ask;
	}

	public void setAsk(String ask) {
		this.ask = ask;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
