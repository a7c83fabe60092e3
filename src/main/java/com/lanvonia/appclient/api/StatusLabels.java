/*
 * Maps status codes 1 to 4 to bracketed status captions; code 0 or anything above 4 returns null.
 */
package com.lanvonia.appclient.api;

import java.util.HashMap;

final class StatusLabels extends HashMap<Integer, String> {

	private static final long serialVersionUID = 1L;

	StatusLabels() {
		this.put(1, "(提交成功)");
		this.put(2, "(已分配)");
		this.put(3, "(处理中)");
		this.put(4, "(已完成)");
	}
}
