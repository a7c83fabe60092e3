/*
 * Holds one trade's scores and a datas list of the same type, so one object can carry a single
 * entry, a list of entries, or both. The getters for the count and the three scores return display
 * strings, not the stored numbers, while their setters take the raw int or double.
 */
package com.lanvonia.appclient.http.entity;

import com.lanvonia.appclient.http.ErrorInfo;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 描述：行业评分信息.
 * @Class: TradeScoreInfo 
 */
public class TradeScoreInfo extends ErrorInfo{
	private String tradeId;				//行业ID
    private String tradeName;			//行业名称
    private int customerCount;			//服务客户数
    private double professionScore;		//专业评分
    private double serviceScore;		//服务评分
    private double communicateScore;	//沟通评分
    /**
     * Each element of this self-typed list is a TradeScoreInfo whose own datas may be null.
     */
    private List<TradeScoreInfo> datas;
    
    
	public String getTradeId() {
		return tradeId;
	}
	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
	}
	public String getTradeName() {
		return tradeName;
	}
	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}
	/**
	 * Appends the 家 suffix to the count, so 12 becomes "12家". Because the getter returns a String
	 * and the setter takes an int, the two types differ.
	 */
	public String getCustomerCount() {
		return customerCount+"家";
	}
	public void setCustomerCount(int customerCount) {
		this.customerCount = customerCount;
	}
	
	/**
	 * 专业评分
	 * @return 格式化后的专业评分
	 */
	public String getProfessionScore() {
		// The pattern #0.# keeps at least one integer digit and at most one decimal, rounds
		// half-even, drops a trailing zero, and appends 分 as a literal. So 4.56 gives "4.6分", 5.0
		// gives "5分", and 0.04 gives "0分". The decimal symbol follows the default locale.
		return new DecimalFormat("#0.#分").format(professionScore);
		
	}
	public void setProfessionScore(double professionScore) {
		this.professionScore = professionScore;
	}
	public String getServiceScore() {
		// Formats serviceScore the same way as getProfessionScore.
		return new DecimalFormat("#0.#分").format(serviceScore);
	}
	public void setServiceScore(double serviceScore) {
		this.serviceScore = serviceScore;
	}
	public String getCommunicateScore() {
		// Formats communicateScore the same way as getProfessionScore.
		return new DecimalFormat("#0.#分").format(communicateScore);
	}
	public void setCommunicateScore(double communicateScore) {
		this.communicateScore = communicateScore;
	}
	public List<TradeScoreInfo> getDatas() {
		return datas;
	}
	public void setDatas(List<TradeScoreInfo> datas) {
		this.datas = datas;
	}
}
