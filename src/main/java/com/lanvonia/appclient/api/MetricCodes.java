/*
 * Gives each of the eight metric keys a distinct code from 1 to 8; it differs from MetricCodesAlt
 * only by swapping cn and ctr.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

final class MetricCodes extends HashMap<String, Integer> {

	private static final long serialVersionUID = 1L;

	MetricCodes() {
		this.put("cn", 1);
		this.put("show", 2);
		this.put("ctr", 3);
		this.put("cp", 4);
		this.put("tf", 5);
		this.put("tfr", 6);
		this.put("consume", 7);
		this.put("balance", 8);
	}
}
