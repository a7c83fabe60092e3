/*
 * Maps industry names to integer category codes; two names share code 4, so the mapping cannot be
 * inverted one-to-one.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

final class IndustryCategories extends HashMap<String, Integer> {

	IndustryCategories() {
		this.put("招商加盟", 0);
		this.put("孕婴用品", 1);
		this.put("医疗健康", 2);
		this.put("消毒", 3);
		this.put("网络服务", 4);
		this.put("图书音像", 4);
	}
}
