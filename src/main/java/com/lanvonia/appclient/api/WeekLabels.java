/*
 * Maps metric keys to recent-week captions; unlike the other entries, balance is captioned 建议余额
 * rather than a week-prefixed figure.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

final class WeekLabels extends HashMap<String, String> {

	private static final long serialVersionUID = 1L;

	WeekLabels() {
		this.put("cn", "近一周点击概览");
		this.put("show", "近一周展现概览");
		this.put("ctr", "近一周点击率");
		this.put("cp", "近一周平均点击");
		this.put("tf", "近一周转化");
		this.put("tfr", "近一周转化率");
		this.put("consume", "近一周消费概览");
		this.put("balance", "建议余额");
	}
}
