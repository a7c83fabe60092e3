/*
 * Finishes an async POST whose params travel as a JSON body once TokenManager reports back. Only
 * the token, newly resolved on success or the caller's on failure, goes into the query string.
 * httpPostAsync then serializes params, and null params give an empty body.
 */
package com.lanvonia.appclient.http;

import com.squareup.okhttp.Callback;

import java.util.HashMap;
import java.util.Map;

final class PostUrlTokenCallback implements TokenManager.TokenCallback {
    final String url;
    final Map params;
    final Callback callback;
    final String token;

    PostUrlTokenCallback(String url, Map params, Callback callback, String token) {
        this.url = url;
        this.params = params;
        this.callback = callback;
        this.token = token;
    }
    @Override
    public void getTokenSuccess(String newToken) {
        Map<String, Object> tollparams = new HashMap<>();
        tollparams.put("token", newToken);
        // /p with token abc gives /p?token=abc before the body is attached.
        String tokenUrl = BaseHttpClient.makeGetUrl(url, tollparams);
        BaseHttpClient.httpPostAsync(tokenUrl, params, callback);
    }

    @Override
    public void getTokenFailed() {
        Map<String, Object> tollparams = new HashMap<>();
        tollparams.put("token", token);
        String tokenUrl = BaseHttpClient.makeGetUrl(url, tollparams);
        BaseHttpClient.httpPostAsync(tokenUrl, params, callback);
    }
}
