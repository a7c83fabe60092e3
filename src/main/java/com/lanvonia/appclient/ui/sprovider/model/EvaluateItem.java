/*
 * Holds the display values of one evaluation: its level, time, text, the evaluator, and the
 * product and provider names. Every field is a String stored exactly as set. There is no parsing,
 * so level and time keep whatever format the source supplies. An instance is a plain value holder
 * with getters and setters and no other logic, and each field is null until set.
 */
package com.lanvonia.appclient.ui.sprovider.model;

public class EvaluateItem {
	
	private String evaluateLevel;
	private String evaluateTime;
	private String evaluateContent;
	private String evaluator;
	private String prodName;
	private String spName;
	
	
	public String getProdName() {
		return prodName;
	}
	public void setProdName(String prodName) {
		this.prodName = prodName;
	}
	public String getEvaluator() {
		return evaluator;
	}
	public void setEvaluator(String evaluator) {
		this.evaluator = evaluator;
	}
	public String getEvaluateLevel() {
		return evaluateLevel;
	}
	public void setEvaluateLevel(String evaluateLevel) {
		this.evaluateLevel = evaluateLevel;
	}
	public String getEvaluateTime() {
		return evaluateTime;
	}
	public void setEvaluateTime(String evaluateTime) {
		this.evaluateTime = evaluateTime;
	}
	public String getEvaluateContent() {
		return evaluateContent;
	}
	public void setEvaluateContent(String evaluateContent) {
		this.evaluateContent = evaluateContent;
	}
	public String getSpName() {
		return spName;
	}
	public void setSpName(String spName) {
		this.spName = spName;
	}
	
}
