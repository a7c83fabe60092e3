/*
 * Splits a raw payment result into parts at each ";". It keeps only the resultStatus and result
 * values, each taken from between the first "{" after its name and the last "}" of its part.
 */
package com.lanvonia.appclient.ui.order.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果
 *
 * Reads the string PayTask.pay returns, "resultStatus={9000};memo={...};result={...}": each part
 * is a name and a value in braces, parts joined by ";". A part that is missing reads as "".
 */
public class PayResult {
	/** 结果状态码，9000 表示支付成功 **/
	private String resultStatus = "";
	/** 同步返回需要验证的信息 **/
	private String result = "";

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			// An empty or null input leaves both fields as "".
			return;
		}
		for (String part : rawResult.split(";")) {
			// "resultStatus" is tested first, since it also starts with "result".
			if (part.startsWith("resultStatus=")) {
				resultStatus = getValue(part, "resultStatus");
			} else if (part.startsWith("result=")) {
				result = getValue(part, "result");
			}
		}
	}

	/**
	 * 取出 "name={value}" 中大括号里的值
	 */
	private static String getValue(String part, String name) {
		String prefix = name + "={";
		// The last "}" closes the value: in "resultStatus={9000}" the prefix is 14 characters long
		// and the brace is at 18, which gives "9000".
		int end = part.lastIndexOf('}');
		// A part with no closing brace gives -1 here and reads as "". "result={}" gives end 8,
		// equal to the prefix length, and also reads as "".
		if (!part.startsWith(prefix) || end < prefix.length()) {
			return "";
		}
		return part.substring(prefix.length(), end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
