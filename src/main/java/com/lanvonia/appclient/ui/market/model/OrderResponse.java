/*
 * Response carrying the returned order id, alongside the inherited ErrorInfo fields.
 */
package com.lanvonia.appclient.ui.market.model;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 返回的订单编号
 * 
 */
public class OrderResponse extends ErrorInfo {
	private String orderId;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
