/*
 * OkHttp callback that takes the reply class as an explicit Class, so it needs no reflection on
 * its own type. On the OkHttp thread it checks the status, the JSON shape and the errorCode, in
 * that order. Only a fully parsed T reaches onSuccess. Every failure reaches onFailure as a
 * message alone, without the error code, and callbacks run on the main thread.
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
 * Like JsonResponseCallback, but the reply class is passed in. The body is parsed into that class
 * when its errorCode is missing or the string "0"; any other errorCode reaches onFailure with
 * errorMsg. Results are delivered on the main thread. Both methods do nothing unless overridden.
 */
public class ResponseHandler<T> implements Callback {

	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Supplied by the caller for the final parse. If fastjson cannot map the body onto it, the
	 * parse-error message is reported.
	 */
	private final Class<T> responseClass;

	public ResponseHandler(Class<T> responseClass) {
		this.responseClass = responseClass;
	}

	@Override
	public void onResponse(Response response) throws IOException {
		if (!response.isSuccessful()) {
			postFailure("网络异常，请稍后再试！");
			return;
		}
		String body = response.body().string();
		try {
			JSONObject jsonObj = JSON.parseObject(body);
			if (jsonObj == null) {
				postFailure("数据解析异常，请稍后再试！");
			} else if (jsonObj.containsKey(ErrorCodes.ERROR_CODE_KEY)
					&& !"0".equals(jsonObj.get(ErrorCodes.ERROR_CODE_KEY))) {
				// Only the server's message is passed on; if errorMsg is absent, getString gives
				// null.
				postFailure(jsonObj.getString(ErrorCodes.ERROR_MSG_KEY));
			} else {
				final T result = JSON.parseObject(body, responseClass);
				handler.post(new Runnable() {
					@Override
					public void run() {
						onSuccess(result);
					}
				});
			}
		} catch (Exception e) {
			// Also catches exceptions thrown while mapping the body onto responseClass.
			postFailure("数据解析异常，请稍后再试！");
		}
	}

	@Override
	public void onFailure(Request request, IOException e) {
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

	public void onSuccess(T response) {
	}

	public void onFailure(String msg) {
	}
}
