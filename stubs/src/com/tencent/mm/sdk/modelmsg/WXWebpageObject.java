// Stand-in for the WeChat SDK's WXWebpageObject: a web page link to share; no network.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {

	public String webpageUrl;
}
