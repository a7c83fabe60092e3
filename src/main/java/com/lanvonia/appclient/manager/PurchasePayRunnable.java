/*
 * Carries the activity, the signed order string and the result handler to a worker thread. There
 * PayTask.pay blocks until Alipay answers, and the answer is posted back as one message.
 */
package com.lanvonia.appclient.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Runs the Alipay payment off the main thread and hands Alipay's result string to the handler.
 */
class PurchasePayRunnable implements Runnable {

	final Activity activity;
	final String payInfo;
	final Handler handler;

	PurchasePayRunnable(Activity activity, String payInfo, Handler handler) {
		this.activity = activity;
		this.payInfo = payInfo;
		this.handler = handler;
	}

	@Override
	public void run() {
		String result = new PayTask(activity).pay(payInfo);
		// obtainMessage sets what and obj and targets this handler, so the message is delivered on
		// the handler's own looper thread, not on this worker.
		Message msg = handler.obtainMessage(PurchaseResultHandler.MSG_PAY_RESULT, result);
		handler.sendMessage(msg);
	}
}
