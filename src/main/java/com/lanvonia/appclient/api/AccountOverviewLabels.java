/*
 * Maps the integer codes 1 to 8 to account-overview captions; any code outside 1..8 returns null,
 * as HashMap.get does for an absent key.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

final class AccountOverviewLabels extends HashMap<Integer, String> {

	private static final long serialVersionUID = 1L;

	AccountOverviewLabels() {
		this.put(3, "账户概览-点击概览");
		this.put(4, "账户概览-平均点击");
		this.put(7, "账户概览-消费概览");
		this.put(2, "账户概览-展现概览");
		this.put(1, "账户概览-点击率");
		this.put(8, "账户概览-余额概览");
		this.put(5, "账户概览-转化");
		this.put(6, "账户概览-转化成本");
	}
}
