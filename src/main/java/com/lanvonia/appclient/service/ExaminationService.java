/*
 * Background service that polls the examination report until the report is no longer in progress.
 * Creating the service resets the shared position to 0, announces it on EventBus and sends the
 * first message to ExaminationHandler. ExaminationHandler and ExaminationCallback then keep
 * rescheduling that message, and they share the service's loopCount, exPosition and reportResp.
 */
package com.lanvonia.appclient.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.event.ResultInfo;
import com.lanvonia.appclient.http.entity.ScoreResult;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 上报考试结果后台服务
 *
 */
public class ExaminationService extends Service {

	public static final String CLASS_NAME = "com.lanvonia.appclient.service.ExaminationService";
	private final int startWhat = 1;

    Logger logger;
    int exPosition = 0;
	int loopCount = 0;
    ScoreResult reportResp;
	/**
	 * Created together with the service instance, so it exists before onCreate sends the first
	 * message.
	 */
	Handler handler = new ExaminationHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
        super.onCreate();
		logger = LoggerFactory.getLogger(ExaminationService.class);
		exPosition = 0;
		AppSession.getInstance().setExPosition(exPosition);
		handler.sendEmptyMessage(startWhat);
		EventBus.getDefault().post(new ResultInfo(1, 0));
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		logger.info("ExaminationService onStart()-->start");
	}
}
