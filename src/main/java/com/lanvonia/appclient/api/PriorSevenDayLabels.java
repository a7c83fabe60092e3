/*
 * Maps seven metric keys to pre-service seven-day average captions; it has no balance entry, so
 * get("balance") returns null, unlike the other metric caption maps here.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

final class PriorSevenDayLabels extends HashMap<String, String> {

	private static final long serialVersionUID = 1L;

	PriorSevenDayLabels() {
		this.put("cn", "服务前7天平均点击");
		this.put("show", "服务前7天平均展现");
		this.put("ctr", "服务前7天平均点击率");
		this.put("cp", "服务前7天平均点击价格");
		this.put("tf", "服务前7天平均转化");
		this.put("tfr", "服务前7天平均转化率");
		this.put("consume", "服务前7天平均消费");
	}
}
