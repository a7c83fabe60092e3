// Stand-in for the mirror common library's StringUtil (same checks as StringUtils, under the other name the app imports).
package com.mirror.android.common.util;

public class StringUtil {

	private StringUtil() {
	}

	public static boolean isEmpty(CharSequence str) {
		return StringUtils.isEmpty(str);
	}

	public static boolean isEquals(String actual, String expected) {
		return StringUtils.isEquals(actual, expected);
	}

	public static String hidePartOfString(String str) {
		return StringUtils.hidePartOfString(str);
	}
}
