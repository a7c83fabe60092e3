/*
 * The reply for one order's flow: the order number and the list of steps, which
 * OrderFlowDataCallback passes to the timeline adapter.
 */
package com.lanvonia.appclient.ui.order.model;

import com.lanvonia.appclient.http.ErrorInfo;

import java.util.List;

/**
 * The flow of one order: its order number and its steps in timeline order, with the error fields
 * from ErrorInfo.
 */
public class OrderFlowResponse extends ErrorInfo {

	/** 订单号 **/
	private String orderNo;

	/** 流程列表 **/
	private List<OrderFlowInfo> data;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * This may be null; OrderFlowDataCallback passes it to adapter.replaceAll exactly as it is.
	 */
	public List<OrderFlowInfo> getData() {
		return data;
	}

	public void setData(List<OrderFlowInfo> data) {
		this.data = data;
	}
}
