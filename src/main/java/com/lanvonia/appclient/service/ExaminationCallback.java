/*
 * Handles each examination-report poll result for ExaminationService, reaching the service's
 * fields through the owning ExaminationHandler. A result of type 1 means the report is still in
 * progress. In that case it publishes a position derived from loopCount, both to AppSession and as
 * a ResultInfo on EventBus, and schedules the next poll on the service handler. Any other type, a
 * null result or a failure sets the position to -1, posts a final ResultInfo and stops the
 * service, which ends the polling.
 */
package com.lanvonia.appclient.service;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.event.ResultInfo;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.ScoreResult;

import de.greenrobot.event.EventBus;

/**
 * 网络请求的回调
 *
 */
class ExaminationCallback extends JsonResponseCallback<ScoreResult> {
    final ExaminationHandler examinationHandler;

    ExaminationCallback(ExaminationHandler handler) {
        examinationHandler = handler;
    }

    @Override
    public void onSuccess(ScoreResult result) {
        // Stored on the service before the null check, so reportResp always holds the latest poll
        // result, even when that result is null.
        examinationHandler.service.reportResp = result;
        examinationHandler.service.logger.info("ExaminationService msg.what == HttpCallbackCode.SUCCESS_CODE");
        if (examinationHandler.service.reportResp != null) {
            if (examinationHandler.service.reportResp.getType() == 1) {
                examinationHandler.service.logger.info("ExaminationService heReportResp.getType() == Constant.EXAMINATION_TYPE_ING");
                if (AppSession.getInstance().getExIngLong()) {
                    examinationHandler.service.logger.info("ExaminationService getExIngLong() == true");
                    // loopCount is incremented before each request, so the first response sees 1
                    // and position 0; counts 10 to 19 give 1 and 49 gives 4. From 50 on, the
                    // position stays 5 and the poll interval drops from 10 to 5 seconds.
                    if (examinationHandler.service.loopCount < 50) {
                        examinationHandler.service.logger.info("ExaminationService mLoopCount < 50");
                        AppSession.getInstance().setExPosition(examinationHandler.service.loopCount / 10);
                        examinationHandler.service.handler.sendEmptyMessageDelayed(1, 10000);
                        EventBus.getDefault().post(
                                new ResultInfo(1,
                                        examinationHandler.service.loopCount / 10));
                    } else {
                        examinationHandler.service.logger.info("ExaminationService mLoopCount >= 50");
                        AppSession.getInstance().setExPosition(5);
                        examinationHandler.service.handler.sendEmptyMessageDelayed(1, 5000);
                        EventBus.getDefault().post(
                                new ResultInfo(1, 5));
                    }
                } else {
                    examinationHandler.service.logger.info("ExaminationService getExIngLong() == false");
                    // In this branch polling stays at 10 seconds and the position is clamped
                    // instead: a loopCount of 73 gives 7, which is clamped to 5.
                    examinationHandler.service.exPosition = examinationHandler.service.loopCount / 10;
                    examinationHandler.service.exPosition = examinationHandler.service.exPosition <= 5 ? examinationHandler.service.exPosition : 5;
                    AppSession.getInstance().setExPosition(examinationHandler.service.exPosition);
                    examinationHandler.service.handler.sendEmptyMessageDelayed(1, 10000);
                    EventBus.getDefault().post(
                            new ResultInfo(1,
                                    examinationHandler.service.exPosition));
                }
            } else {
                examinationHandler.service.logger
                        .info("ExaminationService heReportResp.getType() = {}",
                                examinationHandler.service.reportResp.getType());
                AppSession.getInstance().setExPosition(-1);
                EventBus.getDefault().post(
                        new ResultInfo(examinationHandler.service.reportResp.getType()));
                examinationHandler.service.stopSelf();
            }
        } else {
            examinationHandler.service.logger
                    .info("ExaminationService heReportResp == null");
            AppSession.getInstance().setExPosition(-1);
            // A null body is reported with type 2, the same code used on failure below.
            EventBus.getDefault().post(
                    new ResultInfo(2));
            examinationHandler.service.stopSelf();
        }
    }

    @Override
    public void onFailure(String error) {
        examinationHandler.service.logger
                .info("ExaminationService onFailure()-->start");
        AppSession.getInstance().setExPosition(-1);
        // The failure variant also carries the error text, with position 0.
        EventBus.getDefault().post(
                new ResultInfo(2, 0, error));
        examinationHandler.service.stopSelf();
    }
}
