// Stand-in for the WeChat SDK's WXAPIFactory: no network, no WeChat app. isWXAppInstalled() is false and sendReq() hands nothing over unless a test calls setWXAppInstalled(true); a pay request then answers "cancelled" (-2) unless a test's own setNextPayAnswer(0) made that one answer "paid". getLastRequest() tells a test what was handed over.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

	/**
	 * BaseResp.ErrCode.ERR_USER_CANCEL: the user left the payment unpaid.
	 */
	private static final int ERR_USER_CANCEL = -2;

	private static volatile boolean wxAppInstalled;

	private static Integer nextPayAnswer;

	private static Integer lastPayAnswer;

	private static BaseReq lastRequest;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return createWXAPI(context, appId, false);
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		// Context, appId and checkSignature are ignored, unlike the SDK, whose API is bound to
		// them; every instance shares the static test state.
		return new StandInWXAPI();
	}

	/**
	 * Test hook: whether the WeChat app counts as installed (false until set).
	 */
	public static void setWXAppInstalled(boolean installed) {
		wxAppInstalled = installed;
	}

	/**
	 * Test hook: the errCode the next pay request answers with (0 = paid). Used once; later
	 * requests answer -2 (cancelled) again.
	 */
	public static synchronized void setNextPayAnswer(int errCode) {
		nextPayAnswer = errCode;
	}

	/**
	 * Test hook: the errCode the last pay request handed to WeChat answered with, or null when
	 * none was handed over. The app has no WXPayEntryActivity to receive WeChat's answer, so the
	 * answer is kept here.
	 */
	public static synchronized Integer getLastPayAnswer() {
		return lastPayAnswer;
	}

	/**
	 * Test hook: the last request handed to WeChat (sign-in, share or pay), or null when none was
	 * handed over.
	 */
	public static synchronized BaseReq getLastRequest() {
		return lastRequest;
	}

	private static synchronized void handOver(BaseReq req) {
		lastRequest = req;
	}

	private static synchronized void answerPay() {
		lastPayAnswer = nextPayAnswer != null ? nextPayAnswer : ERR_USER_CANCEL;
		nextPayAnswer = null;
	}

	private static final class StandInWXAPI implements IWXAPI {

		@Override
		public boolean registerApp(String appId) {
			// Only checks for a non-empty appId, unlike the SDK, which registers the app with
			// WeChat.
			return appId != null && appId.length() > 0;
		}

		/**
		 * Without the WeChat app nothing is handed over (false). With it, a pay request gets its
		 * answer; sign-in and share requests get none.
		 */
		@Override
		public boolean sendReq(BaseReq req) {
			if (!wxAppInstalled || req == null) {
				return false;
			}
			handOver(req);
			if (req instanceof PayReq) {
				answerPay();
			}
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			return wxAppInstalled;
		}
	}
}
