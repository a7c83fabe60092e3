/*
 * Reply of the payment calls. The WeChat prepay id and the platform phone sit beside the error
 * fields inherited from ErrorInfo, so a caller reads both kinds from one object.
 */
package com.lanvonia.appclient.http.model;

import com.lanvonia.appclient.http.ErrorInfo;

/**
 * 支付相关接口的返回：微信预支付单号、平台电话，以及 ErrorInfo 的错误字段
 */
public class PayOrderResponse extends ErrorInfo {
	/** 微信预支付交易会话标识 */
	private String prepayId;
	/** 平台电话 */
	private String pfphone;

	public String getPrepayId() {
		return prepayId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public String getPfphone() {
		return pfphone;
	}

	public void setPfphone(String pfphone) {
		this.pfphone = pfphone;
	}
}
