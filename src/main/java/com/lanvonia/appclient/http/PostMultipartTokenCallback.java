/*
 * Finishes the async file upload started in BaseHttpClient.httpPostFilesAsync, reusing the client
 * and multipart body built there so that only the URL depends on the token. The resolved token on
 * success, or the caller's on failure, is written into params, and makeGetUrl turns the whole map
 * into the query string before the call is enqueued.
 */
package com.lanvonia.appclient.http;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.Map;

final class PostMultipartTokenCallback implements TokenManager.TokenCallback {
    final String url;
    final Map params;
    final RequestBody body;
    final OkHttpClient client;
    final Callback callback;
    final String token;

    PostMultipartTokenCallback(String url, Map params, RequestBody body, OkHttpClient client, Callback callback, String token) {
        this.url = url;
        this.params = params;
        this.body = body;
        this.client = client;
        this.callback = callback;

        this.token = token;
    }

    @Override
    public void getTokenSuccess(String newToken) {
        String tokenUrl = url;
        // The token is stored in the caller's own map and stays there afterwards; with null params
        // the URL carries no token.
        if (params != null) {
            params.put("token", newToken);
            tokenUrl = BaseHttpClient.makeGetUrl(url, params);
        }

        Request request = new Request.Builder().url(tokenUrl).post(body).build();
        client.newCall(request).enqueue(callback);
    }

    @Override
    public void getTokenFailed() {
        String tokenUrl = url;
        if (params != null) {
            params.put("token", token);
            tokenUrl = BaseHttpClient.makeGetUrl(url, params);
        }

        Request request = new Request.Builder().url(tokenUrl).post(body).build();
        client.newCall(request).enqueue(callback);
    }
}
