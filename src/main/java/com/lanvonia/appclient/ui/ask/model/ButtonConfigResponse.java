/*
 * Wraps one ButtonConfig as data beside the error fields inherited from ErrorInfo; data stays null
 * unless it is set.
 */
package com.lanvonia.appclient.ui.ask.model;

import com.lanvonia.appclient.http.ErrorInfo;
import com.lanvonia.appclient.ui.product.model.ButtonConfig;

/**
 * 按钮配置的返回结果
 */
public class ButtonConfigResponse extends ErrorInfo {
	private ButtonConfig data;

	public ButtonConfig getData() {
		return data;
	}

	public void setData(ButtonConfig data) {
		this.data = data;
	}
}
