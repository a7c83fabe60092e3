/*
 * Uses the same eight keys as MetricCodes but with ctr as 1 and cn as 3; e.g. ctr gives 1, which
 * AccountOverviewLabels captions 账户概览-点击率.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

final class MetricCodesAlt extends HashMap<String, Integer> {

	private static final long serialVersionUID = 1L;

	MetricCodesAlt() {
		this.put("ctr", 1);
		this.put("cp", 4);
		this.put("consume", 7);
		this.put("show", 2);
		this.put("cn", 3);
		this.put("balance", 8);
		this.put("tf", 5);
		this.put("tfr", 6);
	}
}
