/*
 * Runs on the looper that created it and turns delayed message 2, posted by the status callback,
 * into another status poll through startAnalysing; other message codes are ignored.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.os.Handler;
import android.os.Message;

/**
 * Description : 分析进度提示轮询处理器
 * 
 */
class AnalysingPollHandler extends Handler {
	final AnalyseIngActivity activity;

	AnalysingPollHandler(AnalyseIngActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.startAnalysing();
			break;
		}
	}
}
