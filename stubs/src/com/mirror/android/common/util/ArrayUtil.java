// Stand-in for the mirror common library's ArrayUtil (same check as ArrayUtils, under the other name the app imports).
package com.mirror.android.common.util;

public class ArrayUtil {

	private ArrayUtil() {
	}

	public static <V> boolean isEmpty(V[] sourceArray) {
		return ArrayUtils.isEmpty(sourceArray);
	}
}
