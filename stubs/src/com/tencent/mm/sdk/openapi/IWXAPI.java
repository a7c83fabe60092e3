// Stand-in for the WeChat SDK's IWXAPI: the calls the app makes on the WeChat app; the stand-in (WXAPIFactory) reaches no server.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {

	boolean registerApp(String appId);

	/**
	 * True when the request was handed to WeChat.
	 */
	boolean sendReq(BaseReq req);

	boolean isWXAppInstalled();
}
