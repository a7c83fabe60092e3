/*
 * Background service that starts the periodic client-log upload. onCreate sends the first message
 * at once, and after each upload LogUploadHandler posts the next one 10 seconds later. Binding is
 * not supported.
 */
package com.lanvonia.appclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

/**
 * 上传客户端日志的后台服务
 */
public class LogUploadService extends Service {
    public static final String LOG_SERVICE_NAME = "com.lanvonia.appclient.service.LogService";
    private final int uploadWhat = 1;
    Handler uploadHandler = new LogUploadHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        uploadHandler.sendEmptyMessage(uploadWhat);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }
}
