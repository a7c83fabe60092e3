// Stand-in for the mirror common library's AppUtils: the app's own version from PackageManager.
package com.mirror.android.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {

	private AppUtils() {
	}

	/**
	 * versionCode of the running package, or -1 when the package manager does not know it.
	 */
	public static int getAppVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? -1 : info.versionCode;
	}

	/**
	 * versionName of the running package, or null when the package manager does not know it.
	 */
	public static String getAppVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? null : info.versionName;
	}

	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
