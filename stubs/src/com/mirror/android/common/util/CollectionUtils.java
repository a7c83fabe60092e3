// Stand-in for the mirror common library's CollectionUtils: null-safe emptiness check.
package com.mirror.android.common.util;

import java.util.Collection;

public class CollectionUtils {

	private CollectionUtils() {
	}

	/**
	 * True for null or a collection without elements.
	 */
	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}
}
