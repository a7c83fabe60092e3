// Stand-in for the WeChat SDK's BaseReq: common base of the requests handed to IWXAPI.sendReq; no network.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

	/**
	 * Caller's id for the request, echoed back in WeChat's answer.
	 */
	public String transaction;
}
