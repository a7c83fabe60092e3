/*
 * Finishes an async JSON POST once TokenManager reports back. The token, newly resolved on success
 * or the caller's on failure, goes into the URL's query string through makeGetUrl. The body string
 * is sent unchanged through httpPostAsync.
 */
package com.lanvonia.appclient.http;

import com.squareup.okhttp.Callback;

import java.util.HashMap;
import java.util.Map;

final class PostBodyTokenCallback implements TokenManager.TokenCallback {
    final String url;
    final String body;
    final Callback callback;
    final String token;

    PostBodyTokenCallback(String url, String body, Callback callback, String token) {
        this.url = url;
        this.body = body;
        this.callback = callback;
        this.token = token;
    }
    @Override
    public void getTokenSuccess(String newToken) {
        Map<String, Object> tollparams = new HashMap<>();
        tollparams.put("token", newToken);
        // /p with token abc gives /p?token=abc, and /p?x=1 gives /p?x=1&token=abc.
        String tokenUrl = BaseHttpClient.makeGetUrl(url, tollparams);
        BaseHttpClient.httpPostAsync(tokenUrl, body, callback);
    }


    @Override
    public void getTokenFailed() {
        Map<String, Object> tollparams = new HashMap<>();
        tollparams.put("token", token);
        String tokenUrl = BaseHttpClient.makeGetUrl(url, tollparams);
        BaseHttpClient.httpPostAsync(tokenUrl, body, callback);
    }
}
