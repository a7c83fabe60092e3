/*
 * Produces the sign value for an order string. It decodes the Base64 private key, builds an RSA
 * key from it, signs the UTF-8 bytes of the content, and returns the signature as one line of
 * Base64. Any missing input or failure gives "" in place of a signature.
 */
package com.lanvonia.appclient.ui.order.alipay;

import android.util.Base64;
import android.util.Log;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单签名
 *
 * Signs the order text with the merchant's RSA private key (SHA1withRSA, as sign_type "RSA"
 * says). The key is the Base64 text of a PKCS#8 key, as the platform account gives it; this class
 * holds no key of its own.
 */
public class AlipaySigner {

	private static final String TAG = "AlipaySigner";

	private static final String ALGORITHM = "RSA";

	private static final String SIGN_ALGORITHM = "SHA1WithRSA";

	private static final String CHARSET = "UTF-8";

	/**
	 * Has no instances; sign is the only entry point.
	 */
	private AlipaySigner() {
	}

	/**
	 * 对订单信息进行签名
	 *
	 * @param content    待签名订单信息
	 * @param privateKey Base64 编码的 PKCS8 私钥
	 * @return Base64 编码的签名；私钥为空或无效时返回 ""，支付宝不会接受这样的订单
	 */
	public static String sign(String content, String privateKey) {
		// Only null content is rejected, so an empty content string is still signed.
		if (content == null || privateKey == null || privateKey.length() == 0) {
			Log.e(TAG, "no private key to sign the order with");
			return "";
		}
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(
					Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance(ALGORITHM).generatePrivate(keySpec);
			Signature signature = Signature.getInstance(SIGN_ALGORITHM);
			signature.initSign(key);
			// The bytes are always UTF-8, whatever the device's default charset is, so Chinese
			// text signs the same on every device.
			signature.update(content.getBytes(CHARSET));
			// NO_WRAP leaves no line breaks, so the signature stays a single token within the
			// order string.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			// A key that does not decode or is not an RSA key: the order goes out unsigned.
			Log.e(TAG, "signing the order failed", e);
			return "";
		}
	}
}
