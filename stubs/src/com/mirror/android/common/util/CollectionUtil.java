// Stand-in for the mirror common library's CollectionUtil (same check as CollectionUtils, under the other name the app imports).
package com.mirror.android.common.util;

import java.util.Collection;

public class CollectionUtil {

	private CollectionUtil() {
	}

	public static boolean isEmpty(Collection<?> c) {
		return CollectionUtils.isEmpty(c);
	}
}
