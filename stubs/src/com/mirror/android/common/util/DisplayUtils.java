// Stand-in for the mirror common library's DisplayUtils (dp to pixels, as DensityUtils).
package com.mirror.android.common.util;

import android.content.Context;

public class DisplayUtils {

	private DisplayUtils() {
	}

	public static float dpToPx(Context context, float dp) {
		return DensityUtils.dpToPx(context, dp);
	}
}
