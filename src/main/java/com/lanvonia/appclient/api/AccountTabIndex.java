/*
 * Maps each tab caption to its zero-based tab position, 0 through 4; an unknown caption gives
 * null, not a default position.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

final class AccountTabIndex extends HashMap<String, Integer> {

	private static final long serialVersionUID = 1L;

	AccountTabIndex() {
		this.put("账户概览", 0);
		this.put("七日数据", 1);
		this.put("服务前对比", 2);
		this.put("周环比", 3);
		this.put("月环比", 4);
	}
}
