/*
 * Holds one account's figures for three periods, with each metric kept once per period: the
 * yes-prefixed fields, the befYes-prefixed fields and the befService-prefixed fields, plus a
 * balance and a count of remaining days. The class only stores values. Every getter returns its
 * field and every setter overwrites it, with no checks, derived values or links between fields.
 * Because it extends ErrorInfo, one object can also be passed wherever an ErrorInfo is expected.
 */
package com.lanvonia.appclient.ui.tool.account.model;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * No field has an initializer, so a metric that is never set reads as 0 or 0.0, and a caller
 * cannot tell it apart from a real zero.
 */
public class AccountSummary extends ErrorInfo {
	private double yesCTR;// 昨日ctr

	private double befYesCTR;// 前日ctr
	private double befServiceCTR; //服务以来的ctr
	private double yesCP;// 昨日cp
	private double befYesCP;// 前日cp
	private double befServiceCP; //服务以来的cp
	/**
	 * The CN and Show fields and remainDays are int, so a caller holding a double must cast before
	 * setting, which drops the fraction: 12.9 becomes 12.
	 */
	private int yesCN;// 昨日cn
	private int befYesCN;// 前日cn
	private int befServiceCN;// 服务以来的cn
	private int yesShow;// 昨日展现量
	private int befYesShow;// 前日展现量
	private int befServiceShow;// 服务以来的展现量
	private double yesConsume;// 昨日消费
	private double befYesConsume;// 前日消费
	private double befServiceConsume;// 服务以来消费
	/**
	 * The balance has no lower bound, so a negative value passed to setBalance is kept as given.
	 */
	private double balance;// 余额
	private int remainDays;// 剩余天数
	/**
	 * The Tf amounts are double, unlike the int CN and Show counts, so a fractional amount such as
	 * 3.5 is stored unchanged.
	 */
	private double yesTf;// 昨日转换量
	private double befYesTf;// 前日转换量
	private double befServiceTf;// 服务以来转换量
	private double yesTfRate;// 昨日转化率
	private double befYesTfRate;// 前日转化率
	private double befServiceTfRate;// 服务以来转化率
	/**
	 * Rates and costs are stored here, not computed, so changing yesConsume or yesTf leaves
	 * yesTfCost as it was.
	 */
	private double yesTfCost; //昨日转化成本
	private double befYesTfCost; //前日转化成本
	private double befServiceTfCost; //服务以来转化成本

	
	public double getYesCTR() {
		return yesCTR;
	}

	/**
	 * Each setter stores its argument as given, and NaN, negative or out-of-range values are not
	 * rejected.
	 */
	public void setYesCTR(double yesCTR) {
		this.yesCTR = yesCTR;
	}

	
	public double getBefYesCTR() {
		return befYesCTR;
	}

	public void setBefYesCTR(double befYesCTR) {
		this.befYesCTR = befYesCTR;
	}

	
	public double getYesCP() {
		return yesCP;
	}

	public void setYesCP(double yesCP) {
		this.yesCP = yesCP;
	}

	
	public double getBefYesCP() {
		return befYesCP;
	}

	public void setBefYesCP(double befYesCP) {
		this.befYesCP = befYesCP;
	}

	
	public int getYesCN() {
		return yesCN;
	}

	public void setYesCN(int yesCN) {
		this.yesCN = yesCN;
	}

	
	public int getBefYesCN() {
		return befYesCN;
	}

	public void setBefYesCN(int befYesCN) {
		this.befYesCN = befYesCN;
	}

	
	public int getBefServiceCN() {
		return befServiceCN;
	}

	public void setBefServiceCN(int befServiceCN) {
		this.befServiceCN = befServiceCN;
	}

	
	public int getYesShow() {
		return yesShow;
	}

	public void setYesShow(int yesShow) {
		this.yesShow = yesShow;
	}

	
	public int getBefYesShow() {
		return befYesShow;
	}

	public void setBefYesShow(int befYesShow) {
		this.befYesShow = befYesShow;
	}

	
	public double getYesConsume() {
		return yesConsume;
	}

	public void setYesConsume(double yesConsume) {
		this.yesConsume = yesConsume;
	}

	
	public double getBefYesConsume() {
		return befYesConsume;
	}

	public void setBefYesConsume(double befYesConsume) {
		this.befYesConsume = befYesConsume;
	}

	
	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	
	public int getRemainDays() {
		return remainDays;
	}

	public void setRemainDays(int remainDays) {
		this.remainDays = remainDays;
	}

	
	public double getYesTf() {
		return yesTf;
	}

	public void setYesTf(double yesTf) {
		this.yesTf = yesTf;
	}

	
	public double getBefYesTf() {
		return befYesTf;
	}

	public void setBefYesTf(double befYesTf) {
		this.befYesTf = befYesTf;
	}

	
	public double getBefServiceTf() {
		return befServiceTf;
	}

	public void setBefServiceTf(double befServiceTf) {
		this.befServiceTf = befServiceTf;
	}

	
	public double getYesTfRate() {
		return yesTfRate;
	}

	public void setYesTfRate(double yesTfRate) {
		this.yesTfRate = yesTfRate;
	}

	
	public double getBefYesTfRate() {
		return befYesTfRate;
	}

	public void setBefYesTfRate(double befYesTfRate) {
		this.befYesTfRate = befYesTfRate;
	}

	
	public double getBefServiceTfRate() {
		return befServiceTfRate;
	}

	public void setBefServiceTfRate(double befServiceTfRate) {
		this.befServiceTfRate = befServiceTfRate;
	}

	
	/**
	 * The befService getters for CTR, CP, Consume and Show come after the Tf rate ones, but each
	 * still pairs with its own field like the rest.
	 */
	public double getBefServiceCTR() {
		return befServiceCTR;
	}

	public void setBefServiceCTR(double befServiceCTR) {
		this.befServiceCTR = befServiceCTR;
	}

	
	public double getBefServiceCP() {
		return befServiceCP;
	}

	public void setBefServiceCP(double befServiceCP) {
		this.befServiceCP = befServiceCP;
	}

	
	public double getBefServiceConsume() {
		return befServiceConsume;
	}

	public void setBefServiceConsume(double befServiceConsume) {
		this.befServiceConsume = befServiceConsume;
	}

	
	public int getBefServiceShow() {
		return befServiceShow;
	}

	public void setBefServiceShow(int befServiceShow) {
		this.befServiceShow = befServiceShow;
	}

	
	/**
	 * The three Tf cost pairs run from befService back to yes, the reverse of the field order, and
	 * the order has no effect on behaviour.
	 */
	public double getBefServiceTfCost() {
		return befServiceTfCost;
	}

	public void setBefServiceTfCost(double befServiceTfCost) {
		this.befServiceTfCost = befServiceTfCost;
	}

	
	public double getBefYesTfCost() {
		return befYesTfCost;
	}

	public void setBefYesTfCost(double befYesTfCost) {
		this.befYesTfCost = befYesTfCost;
	}

	
	public double getYesTfCost() {
		return yesTfCost;
	}

	public void setYesTfCost(double yesTfCost) {
		this.yesTfCost = yesTfCost;
	}
}
