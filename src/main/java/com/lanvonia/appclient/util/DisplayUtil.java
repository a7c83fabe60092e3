/*
 * Converts dp and sp values to pixels with the current resources' display metrics, and reads
 * screen and status bar sizes from them. Two conversion styles coexist: dip2px and sp2px round to
 * the nearest pixel, while dpToPx with Resources truncates.
 */
package com.lanvonia.appclient.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtil {

	private DisplayUtil() {
	}

	/**
	 * dp转px，四舍五入
	 */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to nearest for positive values: 10dp at density 2.75
		// is 27.5, plus 0.5 gives 28.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * sp转px，四舍五入
	 */
	public static int sp2px(Context context, float spValue) {
		float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * dp转px，取整
	 */
	public static int dpToPx(Resources res, int dp) {
		// The cast truncates, so 10dp at density 2.75 gives 27 here, where dip2px gives 28.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
	}

	/**
	 * dp转px
	 */
	public static float dpToPx(Context context, float dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	/**
	 * 屏幕宽度（像素）
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	/**
	 * 屏幕高度（像素）
	 */
	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/**
	 * 状态栏高度（像素），取不到时为0
	 */
	public static int getStatusHeight(Context context) {
		Resources res = context.getResources();
		// The dimension is looked up by name in the framework package; an id of 0 means no
		// resource has that name.
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}
}
