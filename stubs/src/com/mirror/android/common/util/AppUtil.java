// Stand-in for the mirror common library's AppUtil (same as AppUtils, under the other name the app imports).
package com.mirror.android.common.util;

import android.content.Context;

public class AppUtil {

	private AppUtil() {
	}

	public static int getAppVersionCode(Context context) {
		return AppUtils.getAppVersionCode(context);
	}

	public static String getAppVersionName(Context context) {
		return AppUtils.getAppVersionName(context);
	}
}
