package com.lanvonia.appclient.api;

import java.util.HashMap;

/**
 * Maps metric keys to yesterday captions; compared with YesterdayCompareLabels, counts carry a 概览
 * suffix, cp reads 平均点击, and balance is 现有余额.
 */
final class YesterdayLabels extends HashMap<String, String> {

	private static final long serialVersionUID = 1L;

	YesterdayLabels() {
		this.put("cn", "昨日点击概览");
		this.put("show", "昨日展现概览");
		this.put("ctr", "昨日点击率");
		this.put("cp", "昨日平均点击");
		this.put("tf", "昨日转化");
		this.put("tfr", "昨日转化率");
		this.put("consume", "昨日消费概览");
		this.put("balance", "现有余额");
	}
}
