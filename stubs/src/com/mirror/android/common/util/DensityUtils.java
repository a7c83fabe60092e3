// Stand-in for the mirror common library's DensityUtils: dp/sp to pixels with the display's density.
package com.mirror.android.common.util;

import android.content.Context;

public class DensityUtils {

	private DensityUtils() {
	}

	/**
	 * dp times the display density (xhdpi: 10dp gives 20px).
	 */
	public static float dpToPx(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * dpToPx rounded to the nearest whole pixel.
	 */
	public static int dpToPxInt(Context context, float dp) {
		return (int) (dpToPx(context, dp) + 0.5f);
	}

	/**
	 * sp times the scaled density, which also follows the user's font size setting.
	 */
	public static float spTopx(Context context, float sp) {
		return sp * context.getResources().getDisplayMetrics().scaledDensity;
	}
}
