// Stand-in for the mirror common library's ArrayUtils: null-safe emptiness check for arrays.
package com.mirror.android.common.util;

public class ArrayUtils {

	private ArrayUtils() {
	}

	/**
	 * True for null or a zero-length array.
	 */
	public static <V> boolean isEmpty(V[] sourceArray) {
		return sourceArray == null || sourceArray.length == 0;
	}
}
