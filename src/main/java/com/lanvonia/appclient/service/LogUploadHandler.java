/*
 * Uploads the stored client logs through DBLogDao on every message, then posts another message to
 * the service's handler so the upload repeats every 10 seconds.
 */
package com.lanvonia.appclient.service;

import android.os.Handler;
import android.os.Message;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

/**
 * 上传日志handler
 */
class LogUploadHandler extends Handler {

    final LogUploadService service;

    LogUploadHandler(LogUploadService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        DBLogDao.getInstance().uploadLogInfo();
        service.uploadHandler.sendEmptyMessageDelayed(1, 10000);
    }
}
