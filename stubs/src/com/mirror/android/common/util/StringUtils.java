// Stand-in for the mirror common library's StringUtils: null-safe string checks and helpers.
package com.mirror.android.common.util;

public class StringUtils {

	private StringUtils() {
	}

	/**
	 * True for null or a zero-length value.
	 */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	/**
	 * True for null or a value made only of whitespace.
	 */
	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * Null-safe equality: two nulls are equal, a null and a value are not.
	 */
	public static boolean isEquals(String actual, String expected) {
		return actual == null ? expected == null : actual.equals(expected);
	}

	/**
	 * Masks a name for display: the first character stays, the rest become '*', except that a
	 * value of three or more characters keeps its last character too ("张三" gives "张*",
	 * "北京某科技公司" gives "北*****司"). Null or empty comes back unchanged.
	 */
	public static String hidePartOfString(String str) {
		if (isEmpty(str) || str.length() == 1) {
			return str;
		}
		int length = str.length();
		int keepEnd = length >= 3 ? 1 : 0;
		StringBuilder builder = new StringBuilder(length);
		builder.append(str.charAt(0));
		for (int i = 1; i < length - keepEnd; i++) {
			builder.append('*');
		}
		if (keepEnd == 1) {
			builder.append(str.charAt(length - 1));
		}
		return builder.toString();
	}

	/**
	 * Full-width to half-width (DBC): the ideographic space becomes a plain space and the
	 * full-width ASCII forms (U+FF01..U+FF5E) become their ASCII characters. Null stays null.
	 */
	public static String toDBC(String input) {
		if (input == null) {
			return null;
		}
		char[] chars = input.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == '\u3000') {
				chars[i] = ' ';
			} else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
				chars[i] = (char) (chars[i] - 0xFEE0);
			}
		}
		return new String(chars);
	}
}
