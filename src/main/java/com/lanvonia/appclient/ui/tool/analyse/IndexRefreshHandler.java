/*
 * Reloads the area list through loadPopularizeArea when message 1 arrives on its looper; other
 * message codes are ignored.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.os.Handler;
import android.os.Message;

class IndexRefreshHandler extends Handler {
	final AnalyseIndexActivity activity;

	IndexRefreshHandler(AnalyseIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:// 更新地区列表
			activity.loadPopularizeArea();
			break;
		}
	}
}
