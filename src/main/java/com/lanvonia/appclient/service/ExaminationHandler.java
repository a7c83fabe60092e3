/*
 * Runs one examination-report poll per message. It increments the service's loopCount, then sends
 * an asynchronous GET with the session token, and its ExaminationCallback decides whether to
 * schedule the next message.
 */
package com.lanvonia.appclient.service;

import android.os.Handler;
import android.os.Message;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;

/**
 * 网络请求的Handler
 *
 */
class ExaminationHandler extends Handler {
    final ExaminationService service;

    ExaminationHandler(ExaminationService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        service.loopCount++;
        BaseHttpClient.httpGetAsync(ApiUrls.EXAMINATION_REPORT, AppSession.getInstance()
                        .getToken(),
                new ExaminationCallback(this));
    }
}
