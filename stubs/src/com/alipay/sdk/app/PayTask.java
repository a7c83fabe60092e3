// Stand-in for the Alipay SDK's PayTask: no network, nothing is paid. pay() answers resultStatus 6001 (cancelled) unless a test's own setNextResult(...) gave that one call another result string.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/**
	 * Alipay's answer when the user leaves the payment: status 6001.
	 */
	private static final String CANCELLED = "resultStatus={6001};memo={用户中途取消};result={}";

	private static String nextResult;

	public PayTask(Activity activity) {
	}

	/**
	 * Test hook: the result string the next pay() returns, e.g.
	 * "resultStatus={9000};memo={};result={...}". Used once.
	 */
	public static synchronized void setNextResult(String result) {
		nextResult = result;
	}

	/**
	 * Answers at once with "resultStatus={..};memo={..};result={..}".
	 */
	public String pay(String orderInfo) {
		synchronized (PayTask.class) {
			// Answers at once without any payment screen; the SDK's PayTask runs the payment with
			// the user and blocks until it ends.
			String result = nextResult != null ? nextResult : CANCELLED;
			nextResult = null;
			return result;
		}
	}
}
