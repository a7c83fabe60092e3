/*
 * Receives the message from PurchasePayRunnable, parses Alipay's result string with PayResult and
 * picks one of three alerts by resultStatus. The constructor binds it to the main looper, so the
 * alert shows on the main thread even though the message comes from a worker.
 */
package com.lanvonia.appclient.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;

import com.lanvonia.appclient.ui.order.alipay.PayResult;
import com.lanvonia.appclient.widget.AlertViewHelper;

/**
 * Shows the outcome of a purchase on the main thread. Only resultStatus 9000 is a payment; 8000
 * is still being confirmed; anything else is unpaid.
 */
class PurchaseResultHandler extends Handler {

	static final int MSG_PAY_RESULT = 1;

	final Activity activity;

	PurchaseResultHandler(Activity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Drops any other message code, and skips the alert when the activity is finishing, so no
		// dialog opens on a screen that is going away.
		if (msg.what != MSG_PAY_RESULT || activity.isFinishing()) {
			return;
		}
		String resultStatus = new PayResult((String) msg.obj).getResultStatus();
		// TextUtils.equals accepts null, so a missing status fails both comparisons and ends in
		// the failure alert.
		if (TextUtils.equals(resultStatus, "9000")) {
			AlertViewHelper.showAlertView(activity, "提示", "支付成功！", Gravity.CENTER, "确定", null, null);
		} else if (TextUtils.equals(resultStatus, "8000")) {
			AlertViewHelper.showAlertView(activity, "提示", "支付结果确认中，请联系我们平台", Gravity.LEFT, "确定", null, null);
		} else {
			AlertViewHelper.showAlertView(activity, "提示", "支付失败！", Gravity.CENTER, "确定", null, null);
		}
	}
}
