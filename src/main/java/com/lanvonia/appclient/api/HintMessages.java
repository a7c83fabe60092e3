/*
 * Maps each metric key to a notice text; tf and tfr carry identical text, balance has its own
 * wording, and a key outside the eight gives null.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

final class HintMessages extends HashMap<String, String> {

	private static final long serialVersionUID = 1L;

	HintMessages() {
		this.put("ctr", "点击率为0,您昨天没有点击,或您昨天没有推广,如果有疑问可随时联系分析师。");
		this.put("cp", "平均点击价格为0,您昨天没有点击,或您昨天没有推广,如果有疑问可随时联系分析师。");
		this.put("consume", "您昨天没有消费,或您昨天没有推广,如果有疑问可随时联系分析师。");
		this.put("show", "您昨天没有展现,或您昨天没有推广,如果有疑问可随时联系分析师。");
		this.put("cn", "您昨天没有点击,或您昨天没有推广,如果有疑问可随时联系分析师。");
		this.put("balance", "您账户余额为0请及时充值！");
		this.put("tf", "您转化为0，您的网站没有部署监控代码,或是昨天没有推广。");
		this.put("tfr", "您转化为0，您的网站没有部署监控代码,或是昨天没有推广。");
	}
}
