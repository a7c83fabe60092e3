/*
 * OkHttp callback that checks a reply in three steps: the HTTP status, then that the body is a
 * JSON object, then its errorCode. Only then does it parse the body into a Response that also
 * keeps the raw text. Reading and parsing happen on the OkHttp thread. Every outcome, success or
 * failure, is posted to the main thread.
 */
package com.lanvonia.appclient.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.AppException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;

import java.io.IOException;

/**
 * Reports a reply on the main thread as onSuccess(status, reply) when the status is 2xx and the
 * errorCode is missing or the string "0". Otherwise onFailure gets the HTTP status, the errorCode
 * as a number, or 0 for a network error, together with the message to show.
 */
public abstract class HttpCallback implements Callback {

	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onResponse(com.squareup.okhttp.Response response) throws IOException {
		final int statusCode = response.code();
		if (!response.isSuccessful()) {
			postFailure(statusCode, "网络异常，请稍后再试！");
			return;
		}
		String body = response.body().string();
		try {
			JSONObject jsonObj = JSON.parseObject(body);
			if (jsonObj == null) {
				postFailure(statusCode, "数据解析异常，请稍后再试！");
				return;
			}
			// Success needs the key to be absent or its value to be the string "0". For example,
			// {"errorCode":"12","errorMsg":"x"} posts onFailure(12, "x"), since getIntValue
			// converts the text to a number.
			if (jsonObj.containsKey(ErrorCodes.ERROR_CODE_KEY)
					&& !"0".equals(jsonObj.get(ErrorCodes.ERROR_CODE_KEY))) {
				postFailure(jsonObj.getIntValue(ErrorCodes.ERROR_CODE_KEY),
						jsonObj.getString(ErrorCodes.ERROR_MSG_KEY));
				return;
			}
			// The body is parsed a second time, into Response, so fastjson fills the error fields;
			// setBody then adds the raw text on top.
			final Response result = JSON.parseObject(body, Response.class);
			result.setBody(body);
			handler.post(new Runnable() {
				@Override
				public void run() {
					onSuccess(statusCode, result);
				}
			});
		} catch (Exception e) {
			// Any exception thrown while parsing lands here and is reported with the HTTP status
			// as its code.
			postFailure(statusCode, "数据解析异常，请稍后再试！");
		}
	}

	@Override
	public void onFailure(Request request, IOException e) {
		// Code 0 marks a network error, since there is no HTTP status to report.
		postFailure(0, AppException.networkInfo(e));
	}

	private void postFailure(final int code, final String msg) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				onFailure(code, msg);
			}
		});
	}

	public abstract void onSuccess(int statusCode, Response response);

	public abstract void onFailure(int code, String msg);
}
