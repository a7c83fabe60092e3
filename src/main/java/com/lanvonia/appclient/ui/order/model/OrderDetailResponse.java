/*
 * Holds one order's detail as read through its accessors, next to the fields inherited from
 * ErrorInfo. The fields are the product, customer and sp names, an amount, a first payment,
 * contract start and end times, and a list of OrderPic entries. Nothing is derived: each getter
 * returns its field unchanged. Unset numeric fields read as 0 and unset references read as null.
 */
package com.lanvonia.appclient.ui.order.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

public class OrderDetailResponse extends ErrorInfo {

	private List<OrderPic> picList;

	private String prodName;

	private String custName;

	private String spName;

	/**
	 * The amount is kept as text, while firstPay below is a float, so any arithmetic on it needs a
	 * parse first.
	 */
	private String actualAmount;

	private float firstPay;

	private long contractBeginTime;

	private long contractEndTime;

	public List<OrderPic> getPicList() {
		return picList;
	}

	public void setPicList(List<OrderPic> picList) {
		this.picList = picList;
	}

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getSpName() {
		return spName;
	}

	public void setSpName(String spName) {
		this.spName = spName;
	}

	public String getActualAmount() {
		return actualAmount;
	}

	public void setActualAmount(String actualAmount) {
		this.actualAmount = actualAmount;
	}

	public float getFirstPay() {
		return firstPay;
	}

	public void setFirstPay(float firstPay) {
		this.firstPay = firstPay;
	}

	public long getContractBeginTime() {
		return contractBeginTime;
	}

	public void setContractBeginTime(long contractBeginTime) {
		this.contractBeginTime = contractBeginTime;
	}

	public long getContractEndTime() {
		return contractEndTime;
	}

	public void setContractEndTime(long contractEndTime) {
		this.contractEndTime = contractEndTime;
	}
}
