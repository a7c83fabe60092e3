/*
 * OkHttp callback that checks only the status and that the body parses as a JSON object. It then
 * passes both the text and the parsed object to onSuccess, and never looks at errorCode. Every
 * outcome is posted to the main thread, and a failure carries only a message string.
 */
package com.lanvonia.appclient.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.AppException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Hands a 2xx body to onSuccess as text and as a fastjson object, on the main thread. The object
 * is not checked: the caller reads its own success flag. A body that is not a JSON object, a
 * non-2xx status or a network error goes to onFailure.
 */
public abstract class JsonAsyncCallback implements Callback {

	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onResponse(Response response) throws IOException {
		if (!response.isSuccessful()) {
			postFailure("网络异常，请稍后再试！");
			return;
		}
		// Read on the OkHttp thread; the final locals are what the Runnable captures.
		final String body = response.body().string();
		final JSONObject jObject;
		try {
			// This throws for text that is not JSON or not an object; the null check below covers
			// a parse that yields no object.
			jObject = JSON.parseObject(body);
		} catch (Exception e) {
			postFailure("数据解析异常，请稍后再试！");
			return;
		}
		if (jObject == null) {
			postFailure("数据解析异常，请稍后再试！");
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				onSuccess(body, jObject);
			}
		});
	}

	@Override
	public void onFailure(Request request, IOException e) {
		// The message comes from AppException.networkInfo; the IOException itself is not passed
		// on.
		postFailure(AppException.networkInfo(e));
	}

	private void postFailure(final String message) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				onFailure(message);
			}
		});
	}

	public abstract void onSuccess(String body, JSONObject jObject);

	public abstract void onFailure(String message);
}
