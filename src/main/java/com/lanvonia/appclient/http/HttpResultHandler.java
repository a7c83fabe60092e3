/*
 * OkHttp callback that parses a reply into the BaseResponse subclass named by its subclass's type
 * argument, which the constructor reads by reflection once. The reply is read and parsed on the
 * OkHttp thread. Then one Runnable on the main thread calls exactly one of onSuccess, onFailure or
 * onErrorCode, always followed by onFinish. Every failure except a non-2xx status reaches
 * onFailure as a BaseResponse built by failure().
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
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses a reply into the class named as the type argument of the subclass (an anonymous class
 * such as new HttpResultHandler&lt;X&gt;() {...}). On the main thread it calls onSuccess with the
 * parsed reply, onFailure with a BaseResponse holding errorCode and errorMsg when the errorCode is
 * not the string "0" or the request failed, or onErrorCode with a non-2xx status; onFinish follows
 * every outcome.
 */
public abstract class HttpResultHandler<T extends BaseResponse> implements Callback {

	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Stays BaseResponse when no type argument can be read. This happens when the direct
	 * superclass is not parameterized, or when the argument is a type variable or a generic type
	 * such as List<X>.
	 */
	private Class<?> responseClass = BaseResponse.class;

	public HttpResultHandler() {
		Type superClass = getClass().getGenericSuperclass();
		if (superClass instanceof ParameterizedType) {
			Type arg = ((ParameterizedType) superClass).getActualTypeArguments()[0];
			if (arg instanceof Class) {
				responseClass = (Class<?>) arg;
			}
		}
	}

	@Override
	public void onResponse(final Response response) throws IOException {
		if (!response.isSuccessful()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					onErrorCode(response.code());
					onFinish();
				}
			});
			return;
		}
		String body = response.body().string();
		BaseResponse parsed;
		boolean success;
		try {
			JSONObject jsonObj = JSON.parseObject(body);
			if (jsonObj == null) {
				parsed = failure("数据解析异常，请稍后再试！");
				success = false;
			} else if (jsonObj.containsKey(ErrorCodes.ERROR_CODE_KEY)
					&& !"0".equals(jsonObj.get(ErrorCodes.ERROR_CODE_KEY))) {
				// failure() sets RESULT_FAILED first, and the server's own code then overwrites
				// it. Only parse errors and network errors keep RESULT_FAILED.
				parsed = failure(jsonObj.getString(ErrorCodes.ERROR_MSG_KEY));
				parsed.setErrorCode(jsonObj.getIntValue(ErrorCodes.ERROR_CODE_KEY));
				success = false;
			} else {
				// The cast holds because T extends BaseResponse. With the fallback class, only the
				// inherited error fields are filled.
				parsed = (BaseResponse) JSON.parseObject(body, responseClass);
				success = true;
			}
		} catch (Exception e) {
			// Any exception from either branch gives the same message with RESULT_FAILED as the
			// code.
			parsed = failure("数据解析异常，请稍后再试！");
			success = false;
		}
		post(parsed, success);
	}

	@Override
	public void onFailure(Request request, IOException e) {
		post(failure(AppException.networkInfo(e)), false);
	}

	private BaseResponse failure(String message) {
		BaseResponse response = new BaseResponse();
		response.setErrorCode(ErrorCodes.RESULT_FAILED);
		response.setErrorMsg(message);
		return response;
	}

	/**
	 * Both outcome paths end here, so onFinish runs after onSuccess or onFailure in the same
	 * main-thread task.
	 */
	private void post(final BaseResponse response, final boolean success) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (success) {
					onSuccess(response);
				} else {
					onFailure(response);
				}
				onFinish();
			}
		});
	}

	public abstract void onSuccess(BaseResponse baseResponse);

	public abstract void onFailure(BaseResponse baseResponse);

	/**
	 * Called with the HTTP status of a non-2xx reply. Does nothing unless overridden.
	 */
	public void onErrorCode(int statusCode) {
	}

	/**
	 * Called after every outcome. Does nothing unless overridden.
	 */
	public void onFinish() {
	}
}
