/*
 * OkHttp callback that posts every outcome to the main thread through a Handler on the main
 * looper, so subclasses may touch views in onSuccess and onFailure.
 */
package com.lanvonia.appclient.http;

import android.os.Handler;
import android.os.Looper;

import com.lanvonia.appclient.AppException;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Hands the raw body of a 2xx reply to onSuccess, on the main thread. The body is not checked: the
 * subclass parses it and reads its state. Any other outcome goes to onFailure.
 */
public abstract class CustomHttpResponseHandler implements Callback {

	/**
	 * Bound to the main looper, so posting works even when this object is created on a worker
	 * thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void onResponse(final Response response) throws IOException {
		if (response.isSuccessful()) {
			// Read on the OkHttp thread; string() consumes the stream, so the body can be read
			// only once.
			final String body = response.body().string();
			handler.post(new Runnable() {
				@Override
				public void run() {
					onSuccess(body);
				}
			});
		} else {
			// A non-2xx reply becomes an AppException that carries the status, paired with a fixed
			// message for the user.
			final AppException error = AppException.http(response.code());
			handler.post(new Runnable() {
				@Override
				public void run() {
					onFailure(error, "网络异常，请稍后再试！");
				}
			});
		}
	}

	@Override
	public void onFailure(Request request, final IOException e) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// A network error passes the IOException itself together with a message that
				// AppException.networkInfo derives from it.
				onFailure(e, AppException.networkInfo(e));
			}
		});
	}

	protected abstract void onSuccess(String response);

	/**
	 * Does nothing unless overridden.
	 */
	protected void onFailure(Throwable error, String content) {
	}
}
