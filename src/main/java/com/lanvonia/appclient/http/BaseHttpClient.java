/*
 * Sends the app's HTTP requests through OkHttp and gives back the server's JSON text, either
 * returned from a blocking call or passed to an OkHttp Callback. Each request gets a new client
 * from getHttpClient, so timeouts and cookie handling are set up again for every call. The
 * blocking JSON GET and POST run ContractCallback.handleErrorCode on the body before returning it.
 * Token-taking async variants pass control to TokenManager, and one of the *TokenCallback classes
 * later puts the token into the URL and sends the request. makeGetUrl is the shared step that
 * turns a map into a query string.
 */
package com.lanvonia.appclient.http;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lanvonia.appclient.AppException;
import com.lanvonia.appclient.util.ContractCallback;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Static OkHttp wrappers. Synchronous calls throw AppException. Async calls report through the
 * OkHttp Callback. Token variants first resolve the token through TokenManager.
 */
public class BaseHttpClient {
	private static final String TAG = "BaseHttpClient";
	/**
	 * Applied per client in getHttpClient: 20 s to connect, 30 s between reads, 10 s between
	 * writes.
	 */
	private static final int CONNECT_TIMEOUT_SECONDS  = 20;
	private static final int READ_TIMEOUT_SECONDS     = 30;
	private static final int WRITE_TIMEOUT_SECONDS    = 10;

	private static final String CONTENT_TYPE_JSON = "application/json";

	/**
	 * Media type of every JSON body here, including the params part of the multipart post.
	 */
	public static final MediaType JSON_MEDIA_TYPE = MediaType
			.parse("application/json; charset=utf-8");
	/**
	 * Given to each file part of the blocking multipart post; the async file upload takes its
	 * media type from the caller.
	 */
	public static final MediaType MARKDOWN_MEDIA_TYPE = MediaType
	        .parse("text/x-markdown; charset=utf-8");
	
	/**
	 * Accepts cookies from any host and also installs the manager as the process-wide default
	 * CookieHandler, replacing the one set by the previous call.
	 */
	private static CookieManager newCookieManager(){
		CookieManager manager = new CookieManager();
		manager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
		CookieHandler.setDefault(manager);
		return manager;
	}

	/**
	 * Each call returns a new client with its own CookieManager, so stored cookies last only as
	 * long as that client.
	 */
	public static OkHttpClient getHttpClient() {
		OkHttpClient client = new OkHttpClient();
		client.setConnectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
		client.setReadTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS);
		client.setWriteTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
		client.setCookieHandler(newCookieManager());
		return client;
	}

	/**
	 * Blocks until the body is read, so it must run off the Android main thread. A 2xx body is
	 * checked by handleErrorCode and still returned. A non-2xx status throws AppException.http
	 * with that code, and an IOException is logged and rethrown as AppException.network.
	 */
	public static String httpGet(String url) throws AppException {
		OkHttpClient client = getHttpClient();
		Request request = new Request.Builder().url(url).get()
				.header("Accept", CONTENT_TYPE_JSON)
				.addHeader("Content-Type", CONTENT_TYPE_JSON).build();

		try {
			Response response = client.newCall(request).execute();
			if (response.isSuccessful()) {
				String body = response.body().string();
				ContractCallback.handleErrorCode(body);
				return body;
			} else {
				throw AppException.http(response.code());
			}
		} catch (IOException e) {
			Log.e(TAG, e.toString());
			throw AppException.network(e);
		}
	}
	
	/**
	 * Returns at once. OkHttp runs the callback on its own worker thread, so UI work there must be
	 * posted to the main thread. Unlike httpGet, the errorCode check is left to the callback.
	 */
	public static <T> void httpGetAsync(String url, Callback callback) {
		OkHttpClient client = getHttpClient();
		Request request = new Request.Builder().url(url).get()
				.header("Accept", CONTENT_TYPE_JSON)
				.addHeader("Content-Type", CONTENT_TYPE_JSON).build();

		client.newCall(request).enqueue(callback);
	}
	

	/**
	 * Same flow as httpGet, with requestBodyStr sent as a UTF-8 JSON body.
	 */
	public static String httpPost(String url, String requestBodyStr)
			throws AppException {
		OkHttpClient client = getHttpClient();
		final Request request = new Request.Builder().url(url)
				.post(RequestBody.create(JSON_MEDIA_TYPE, requestBodyStr))
				.header("Accept", CONTENT_TYPE_JSON)
				.addHeader("Content-Type", CONTENT_TYPE_JSON).build();

		try {
			Response response = client.newCall(request).execute();
			if (response.isSuccessful()) {
				String body = response.body().string();
				ContractCallback.handleErrorCode(body);
				return body;
			} else {
				throw AppException.http(response.code());
			}
		} catch (IOException e) {
			Log.e(TAG, e.toString());
			throw AppException.network(e);
		}
	}
	
	public static <T> void httpPostAsync(String url, String requestBodyStr, Callback callback) {
		OkHttpClient client = getHttpClient();
		final Request request = new Request.Builder().url(url)
				.post(RequestBody.create(JSON_MEDIA_TYPE, requestBodyStr))
				.header("Accept", CONTENT_TYPE_JSON)
				.addHeader("Content-Type", CONTENT_TYPE_JSON).build();

		client.newCall(request).enqueue(callback);
	}

	/**
	 * The token becomes the only query parameter: /a with abc gives /a?token=abc.
	 */
	public static String httpGet(String url, String token)
			throws AppException {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", token);

        return httpGet(url, params);
	}

	/**
	 * params must not be null, since makeGetUrl iterates over it.
	 */
	public static String httpGet(String url,
			Map<String, Object> params) throws AppException {
		url = makeGetUrl(url, params);
		return httpGet(url);
	}
	
	/**
	 * GetTokenCallback sends the GET with the token TokenManager resolves, or with this token if
	 * resolution fails.
	 */
	public static <T> void  httpGetAsync(String url, String token, Callback callback) {
		TokenManager.getInstance().checkAndGetToken(token, new GetTokenCallback(url, callback, token));
	}
	
	public static <T> void  httpGetAsync(String url, String token, Map<String, Object> params, Callback callback) {
		TokenManager.getInstance().checkAndGetToken(token, new GetWithParamsTokenCallback(params, url, callback, token));
	}
	
	public static <T> void httpGetAsync(String url,
			Map<String, Object> params, Callback callback) {
		url = makeGetUrl(url, params);
		httpGetAsync(url, callback);
	}
	
	public static <T> T httpGet(String url, Class<T> clazz) throws AppException {
		String body = httpGet(url);
		return JSON.parseObject(body, clazz);
	}

	public static <T> T httpGet(String url, Map<String, Object> params, Class<T> clazz) throws AppException {
        url = makeGetUrl(url, params);
        String body = httpGet(url);
        return JSON.parseObject(body, clazz);

	}
	

	/**
	 * Appends the token directly: /p with abc gives /p?token=abc. With an empty url or token, the
	 * URL is used as given.
	 */
	public static String httpPost(String url, String token,
			String requestBodyStr) throws AppException {
		if(!TextUtils.isEmpty(url)) {
			if(!TextUtils.isEmpty(token)) {
				url += "?token=";
				url += token;
			}
		}
		return httpPost(url, requestBodyStr);
	}

	/**
	 * Null params send an empty body, while an empty map serializes to {}.
	 */
	public static String httpPost(String url,
			Map<String, Object> params) throws AppException {
		String jsonStr = "";
		if (params != null) {
			jsonStr = JSON.toJSONString(params);
		}

		return httpPost(url, jsonStr);
	}
	
	public static <T> T httpPost(String url, Map<String, Object> params, Class<T> clazz) throws AppException {
		String body = httpPost(url, params);
		return JSON.parseObject(body, clazz);
	}
	
	public static <T> void httpPostAsync(String url,
			Map<String, Object> params, Callback callback) {
		String jsonStr = "";
		if (params != null) {
			jsonStr = JSON.toJSONString(params);
		}
		httpPostAsync(url, jsonStr, callback);
	}
	
	/**
	 * PostUrlTokenCallback puts the resolved token in the query string and sends params as the
	 * JSON body; PostBodyTokenCallback below does the same with a ready body string.
	 */
	public static void httpPostAsync(String url, String token,
			Map<String, Object> params, Callback callback) {
        TokenManager.getInstance().checkAndGetToken(token, new PostUrlTokenCallback(url, params, callback, token));
		
	}
	
	public static void httpPostAsync(String url, String token,
			String requestBodyStr, Callback callback) {
        TokenManager.getInstance().checkAndGetToken(token, new PostBodyTokenCallback(url, requestBodyStr, callback, token));
		
	}



	/**
	 * Multipart form with an optional JSON part for params, then at most one file part per map in
	 * files_map. The body is returned without the handleErrorCode check.
	 */
	public static String httpPost(String url, Map<String, Object> params,
			List<Map<String, File>> files_map) throws AppException {
		OkHttpClient client = getHttpClient();

		MultipartBuilder builder = new MultipartBuilder();
		builder.type(MultipartBuilder.FORM);
		String jsonStr = "";
		if (params != null) {
			jsonStr = JSON.toJSONString(params);
		}
		
		// Only null params skip this part, since an empty map still gives {}.
		if(!TextUtils.isEmpty(jsonStr)) {
			builder.addPart(RequestBody.create(JSON_MEDIA_TYPE, jsonStr));
		}
		
		if(files_map != null) {
			for(Map<String, File> fileMap : files_map) {
				Set<Map.Entry<String, File>> entrySet = fileMap.entrySet();
				// only the first file of each map is sent
				for(Iterator<Map.Entry<String, File>> it = entrySet.iterator(); it.hasNext(); ) {
					Map.Entry<String, File> entry = it.next();
					File file = entry.getValue();
					// A missing file adds nothing for its map, and the break still ends that map's
					// loop.
					if (file.exists()) {
						builder.addPart(RequestBody.create(MARKDOWN_MEDIA_TYPE, file));
					}
					break;
				}
			}
		}
		
		
		RequestBody requestBody = builder.build();
		Request request = new Request.Builder().url(url).post(requestBody)
				.build();

		try {
			Response response = client.newCall(request).execute();
			if (response.isSuccessful()) {
				return response.body().string();
			} else {
				throw AppException.http(response.code());

			}
		} catch (IOException e) {
			Log.e(TAG, e.toString());
			throw AppException.network(e);
		}
	}
	
	/**
	 * The multipart body is built before the token is known, so only the URL depends on it. Each
	 * existing file becomes a part whose Content-Disposition carries the file name, with the media
	 * type parsed from media_type. params stay out of the body; PostMultipartTokenCallback adds
	 * the token to them and writes them into the query string. The client made here is the one
	 * that later enqueues the call.
	 */
	public static void httpPostFilesAsync(String url, String token, Map<String, Object> params,
			List<File> files_map, String media_type, final Callback callback) {
		final OkHttpClient client = getHttpClient();

		MultipartBuilder builder = new MultipartBuilder();
		builder.type(MultipartBuilder.FORM);
		
		if(files_map != null) {
			 for(File file : files_map) {
					if (file.exists()) {
						builder.addPart(
								  new Headers.Builder()
								      .add("Content-Disposition", "attachment; filename="+file.getName())
								      .build(),
								  RequestBody.create(MediaType.parse(media_type), file));
								
					}
				}
		}
		
		
		final RequestBody requestBody;
		// MultipartBuilder.build throws IllegalStateException when no part was added, for example
		// when files_map is null or no file exists. That case reaches the callback as an
		// IOException with a request built from url alone, and TokenManager is never asked.
		try {
			requestBody = builder.build();
		} catch (IllegalStateException e) {
			callback.onFailure(new Request.Builder().url(url).build(), new IOException(e.getMessage(), e));
			return;
		}
		TokenManager.getInstance().checkAndGetToken(token, new PostMultipartTokenCallback(url, params, requestBody, client, callback, token));
	}
	
	/**
	 * Adds &name=value for each entry in the map's iteration order, then turns the ?& left after a
	 * new ? into ?. For example, /a with {token=abc} becomes /a?&token=abc and then /a?token=abc,
	 * while /a?x=1 gives /a?x=1&token=abc. An empty map leaves a trailing ? on a URL that had
	 * none.
	 */
	public static String makeGetUrl(String url,
			Map<String, Object> params) {
		StringBuilder sbUrl = new StringBuilder(url);
		if (sbUrl.indexOf("?") < 0)
			sbUrl.append('?');

		for (String name : params.keySet()) {
			sbUrl.append('&').append(name).append('=').append(params.get(name));
		}
		return sbUrl.toString().replace("?&", "?");
	}


}
