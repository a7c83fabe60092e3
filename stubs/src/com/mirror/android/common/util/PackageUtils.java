// Stand-in for the mirror common library's PackageUtils: hands an APK file to the system installer.
package com.mirror.android.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class PackageUtils {

	private PackageUtils() {
	}

	/**
	 * Opens the system installer for the APK at filePath. Returns false, starting nothing, when
	 * the path is empty or is not an existing file.
	 */
	public static boolean installNormal(Context context, String filePath) {
		if (StringUtils.isEmpty(filePath)) {
			return false;
		}
		File file = new File(filePath);
		if (!file.isFile() || file.length() <= 0) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}
}
