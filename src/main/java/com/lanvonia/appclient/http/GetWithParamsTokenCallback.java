/*
 * Finishes an async GET that carries both a token and caller params once TokenManager reports
 * back. The resolved token on success, or the caller's on failure, is merged with params into one
 * query string, and the request goes out through BaseHttpClient.httpGetAsync.
 */
package com.lanvonia.appclient.http;

import com.squareup.okhttp.Callback;

import java.util.HashMap;
import java.util.Map;

final class GetWithParamsTokenCallback implements TokenManager.TokenCallback {
    final Map params;

    final String url;
    final Callback callback;
    final String token;

    GetWithParamsTokenCallback(Map params, String url, Callback callback, String token) {
        this.params = params;
        this.url = url;
        this.callback = callback;
        this.token = token;
    }

    @Override
    public void getTokenSuccess(String newToken) {
        // A fresh map is built each time, so the caller's params map is only read, never changed.
        Map<String, Object> truparams = new HashMap<>();
        truparams.put("token", newToken);
        truparams.putAll(params);
        BaseHttpClient.httpGetAsync(url, truparams, callback);
    }

    @Override
    public void getTokenFailed() {
        Map<String, Object> truparams = new HashMap<>();
        truparams.put("token", token);
        truparams.putAll(params);
        BaseHttpClient.httpGetAsync(url, truparams, callback);
    }
}
