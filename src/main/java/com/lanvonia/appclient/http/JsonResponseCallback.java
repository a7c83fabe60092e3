/*
 * Wraps an OkHttp Callback so that each JSON reply is checked for a server error code, parsed into
 * the subclass's type argument, and reported on the thread that built the callback. onResponse and
 * onFailure only build a Message and post it to a CallbackHandler bound to the creating thread's
 * Looper. The handler's handleMessage calls dispatchMessage, which calls the abstract onSuccess or
 * onFailure(String) once per reply. The exception is a body that parses to null, where nothing is
 * posted.
 */
package com.lanvonia.appclient.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.AppException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonResponseCallback<T> implements Callback {
	private static final int WHAT_SUCCESS = 0;
	private static final int WHAT_FAILURE = 1;

	private Handler handler;
	private Looper looper = null;
	private Class<?> dataClass = null;

	/**
	 * Reads the type argument from the direct generic superclass, so callers must subclass with a
	 * concrete class, as in new JsonResponseCallback<LoginResult>(){...}; a type argument that is
	 * itself parameterized fails the Class cast. The constructor also captures the current
	 * thread's Looper, so it must run on a thread that has one.
	 */
	public JsonResponseCallback() {
		Type superClass = getClass().getGenericSuperclass();
		if (superClass instanceof ParameterizedType) {
			dataClass = (Class<?>) ((ParameterizedType) superClass).getActualTypeArguments()[0];
		}
		looper = Looper.myLooper();
		initHandler();
	}

	private void initHandler() {
		handler = new CallbackHandler(this, looper);
	}

	@Override
	public void onResponse(Response response) throws IOException {
		if (response.isSuccessful()) {
			try {
				String responseStr = response.body().string();
				JSONObject jsonObj = JSON.parseObject(responseStr);
				if (jsonObj != null) {
					// Only the String "0" counts as no error; with any other code value, the
					// ERROR_MSG_KEY value is posted as the failure text.
					if (jsonObj.containsKey(ErrorCodes.ERROR_CODE_KEY)
							&& !"0".equals(jsonObj.get(ErrorCodes.ERROR_CODE_KEY))) {
						handler.sendMessage(buildMessage(WHAT_FAILURE, jsonObj.get(ErrorCodes.ERROR_MSG_KEY)));
					} else {
						Object obj = JSON.parseObject(responseStr, dataClass);
						handler.sendMessage(buildMessage(WHAT_SUCCESS, obj));
					}
				}
			} catch (Exception e) {
				handler.sendMessage(buildMessage(WHAT_FAILURE, "数据解析异常，请稍后再试！"));
			}
		} else {
			handler.sendMessage(buildMessage(WHAT_FAILURE, "网络异常，请稍后再试！"));
		}
	}

	@Override
	public void onFailure(Request request, IOException e) {
		String errorInfo = AppException.networkInfo(e);
		Message msg = buildMessage(WHAT_FAILURE, errorInfo);
		handler.sendMessage(msg);
	}

	protected Message buildMessage(int what, Object obj) {
		return Message.obtain(handler, what, obj);
	}

	private void dispatchMessage(Message msg) {
		switch (msg.what) {
		case WHAT_SUCCESS:
			onSuccess((T) msg.obj);
			break;
		case WHAT_FAILURE:
			// The failure payload is cast to String, so every WHAT_FAILURE message must carry a
			// String; a null payload arrives as the text "null".
			String failureMessage = "";
			if (msg != null) {
				failureMessage += (String) msg.obj;
			}
			onFailure(failureMessage);
			break;
		}
	}

	public abstract void onSuccess(T result);

	public abstract void onFailure(String errorInfo);

	private static class CallbackHandler extends Handler {
		private final JsonResponseCallback owner;

		CallbackHandler(JsonResponseCallback owner, Looper looper) {
			super(looper);
			this.owner = owner;
		}

		@Override
		public void handleMessage(Message msg) {
			owner.dispatchMessage(msg);
		}
	}
}
