// Stand-in for the WeChat SDK's SendAuth (sign-in request): no network; nothing signs in.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendAuth {

	private SendAuth() {
	}

	public static class Req extends BaseReq {

		/**
		 * Requested permission, e.g. "snsapi_userinfo".
		 */
		public String scope;

		/**
		 * Caller's value, echoed back with the answer.
		 */
		public String state;
	}
}
