/*
 * Uploads logs every five seconds. onCreate gets the LogUploader and posts uploadTask on the
 * Handler, and each run uploads and then reposts itself. onBind returns null, so clients cannot
 * bind to this service.
 */
package com.lanvonia.appclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.applog.upload.LogUploader;

public class LogUpLoadIntervalService extends Service {

    int interval = 1000 * 5;
    Handler handler = new Handler();
    LogUploader uploader;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        uploader = LogUploader.getInstance(this);
        handler.postDelayed(uploadTask, interval);
    }

    Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            uploader.uploadLog();
            // Reposting this same Runnable after each upload is what makes it repeat. The first
            // upload comes interval ms (5000) after onCreate.
            handler.postDelayed(this, interval);
        }
    };

}
