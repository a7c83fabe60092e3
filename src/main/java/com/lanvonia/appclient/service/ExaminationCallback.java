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
    final ExaminationHandler handler2;

    ExaminationCallback(ExaminationHandler handler) {
        handler2 = handler;
    }

    @Override
    public void onSuccess(ScoreResult result) {
        handler2.service.reportResp = result;
        handler2.service.logger.info("ExaminationService msg.what == HttpCallbackCode.SUCCESS_CODE");
        if (handler2.service.reportResp != null) {
            if (handler2.service.reportResp.getType() == 1) {
                handler2.service.logger.info("ExaminationService heReportResp.getType() == Constant.EXAMINATION_TYPE_ING");
                if (AppSession.getInstance().getExIngLong()) {
                    handler2.service.logger.info("ExaminationService getExIngLong() == true");
                    if (handler2.service.loopCount < 50) {
                        handler2.service.logger.info("ExaminationService mLoopCount < 50");
                        AppSession.getInstance().setExPosition(handler2.service.loopCount / 10);
                        handler2.service.handler.sendEmptyMessageDelayed(1, 10000);
                        EventBus.getDefault().post(
                                new ResultInfo(1,
                                        handler2.service.loopCount / 10));
                    } else {
                        handler2.service.logger.info("ExaminationService mLoopCount >= 50");
                        AppSession.getInstance().setExPosition(5);
                        handler2.service.handler.sendEmptyMessageDelayed(1, 5000);
                        EventBus.getDefault().post(
                                new ResultInfo(1, 5));
                    }
                } else {
                    handler2.service.logger.info("ExaminationService getExIngLong() == false");
                    handler2.service.exPosition = handler2.service.loopCount / 10;
                    handler2.service.exPosition = handler2.service.exPosition <= 5 ? handler2.service.exPosition : 5;
                    AppSession.getInstance().setExPosition(handler2.service.exPosition);
                    handler2.service.handler.sendEmptyMessageDelayed(1, 10000);
                    EventBus.getDefault().post(
                            new ResultInfo(1,
                                    handler2.service.exPosition));
                }
            } else {
                handler2.service.logger
                        .info("ExaminationService heReportResp.getType() = {}",
                                handler2.service.reportResp.getType());
                AppSession.getInstance().setExPosition(-1);
                EventBus.getDefault().post(
                        new ResultInfo(handler2.service.reportResp.getType()));
                handler2.service.stopSelf();
            }
        } else {
            handler2.service.logger
                    .info("ExaminationService heReportResp == null");
            AppSession.getInstance().setExPosition(-1);
            EventBus.getDefault().post(
                    new ResultInfo(2));
            handler2.service.stopSelf();
        }
    }

    @Override
    public void onFailure(String error) {
        handler2.service.logger
                .info("ExaminationService onFailure()-->start");
        AppSession.getInstance().setExPosition(-1);
        EventBus.getDefault().post(
                new ResultInfo(2, 0, error));
        handler2.service.stopSelf();
    }
}
