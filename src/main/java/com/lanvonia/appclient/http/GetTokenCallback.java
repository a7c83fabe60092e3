/*
 * Finishes a token-carrying async GET once TokenManager reports back. The URL gets a single token
 * query parameter, the resolved one on success or the caller's own on failure. The request is then
 * sent through BaseHttpClient.httpGetAsync with the caller's Callback.
 */
package com.lanvonia.appclient.http;

import com.squareup.okhttp.Callback;

import java.util.HashMap;
import java.util.Map;

final class GetTokenCallback implements TokenManager.TokenCallback {
    final String url;
    final Callback callback;
    final String token;

    GetTokenCallback(String url, Callback callback, String token) {
        this.url = url;
        this.callback = callback;
        this.token = token;
    }


    @Override
    public void getTokenSuccess(String newToken) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", newToken);
        BaseHttpClient.httpGetAsync(url, params, callback);
    }

    @Override
    public void getTokenFailed() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", token);
        BaseHttpClient.httpGetAsync(url, params, callback);
    }
}
