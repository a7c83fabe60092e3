// Stand-in for the mirror common library's FastJsonUtil: JSON text to an object with fastjson.
package com.mirror.android.common.util;

import com.alibaba.fastjson.JSON;

public class FastJsonUtil {

	private FastJsonUtil() {
	}

	/**
	 * Parses the JSON text into an instance of clazz; null text gives null.
	 */
	public static <T> T getObject(String jsonString, Class<T> clazz) {
		return JSON.parseObject(jsonString, clazz);
	}
}
