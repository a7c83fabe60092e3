// Stand-in for the WeChat SDK's WXMediaMessage: the shared content (title, description, thumbnail, web page); no network.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {

	public String title;

	public String description;

	/**
	 * JPEG bytes of the thumbnail, set by setThumbImage.
	 */
	public byte[] thumbData;

	public WXWebpageObject mediaObject;

	public WXMediaMessage(WXWebpageObject mediaObject) {
		this.mediaObject = mediaObject;
	}

	/**
	 * Stores the bitmap as JPEG bytes (quality 85), as the SDK does; null leaves no thumbnail.
	 */
	public final void setThumbImage(Bitmap bitmap) {
		if (bitmap == null) {
			thumbData = null;
			return;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
		thumbData = out.toByteArray();
	}
}
