/*
 * Checks whether external storage is mounted and returns the absolute path of the app's external
 * files directory, taken from the application context.
 */
package com.lanvonia.appclient.util;

import java.io.File;

import android.os.Environment;

import com.lanvonia.appclient.LanvoniaApplication;

public class StorageUtil {
	/**
	 * 检测SD卡是否可用
	 * 
	 */

	public static boolean isMount() {
		boolean mExternalStorageAvailable = false;
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			mExternalStorageAvailable = true;
		} else {
			mExternalStorageAvailable = false;
		}
		return mExternalStorageAvailable;
	}

	/**
	 * 获取外部文件储存路径
	 * 
	 */
	public static String getExternalFilesPath() {

		File externalFilesDir = LanvoniaApplication.getAppliactionContext()
				.getExternalFilesDir(null);
		// getExternalFilesDir can return null when shared storage is unavailable, so isMount is
		// worth checking first.
		return externalFilesDir.getAbsolutePath();
	}
}
