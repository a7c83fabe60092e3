// Stand-in for the WeChat SDK's SendMessageToWX (share request): no network; nothing is shared.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public final class SendMessageToWX {

	private SendMessageToWX() {
	}

	public static class Req extends BaseReq {

		/**
		 * Send to one chat.
		 */
		public static final int WXSceneSession = 0;

		/**
		 * Post to Moments.
		 */
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;

		public int scene;
	}
}
