/*
 * Answers whether the device has a connected network right now by asking ConnectivityManager for
 * the active network. A missing service or no active network both give false.
 */
package com.lanvonia.appclient.netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetWorkUtil {

	private NetWorkUtil() {
	}

	/**
	 * 是否有可用的网络连接
	 */
	@SuppressWarnings("deprecation")
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
