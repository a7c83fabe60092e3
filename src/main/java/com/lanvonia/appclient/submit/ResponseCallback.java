/*
 * Callback contract: start, untyped success result, failure message.
 */
package com.lanvonia.appclient.submit;

public interface ResponseCallback {
    public void onStart();

    public void onSuccess(Object result);

    public void onFailure(String errorInfo);
}
