/*
 * Routes the user after the examination status request. A record with error code 0 leads to the
 * ExaminationIng, ExaminationSetting, ExaminationIndex or ExaminationReport screen, or to the
 * failure view. A null record, a non-zero code or a transport failure set examinationError to a
 * network message and open the failure view. The progress dialog is dismissed first in every case,
 * and some paths store in AppSession whether the examination counts as long.
 */
package com.lanvonia.appclient.ui.market;

import android.content.Intent;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.tool.model.ToolRecord;
import com.lanvonia.appclient.ui.tool.examination.ExaminationIndexActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationIngActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationReportActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationSettingActivity;
import com.lanvonia.appclient.util.DateUtils;
import com.lanvonia.appclient.util.FragmentFactory;

class ExaminationStatusCallback extends JsonResponseCallback<ToolRecord> {
  final MarketFragment fragment;

  ExaminationStatusCallback(MarketFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(ToolRecord record) {
    fragment.dismissDialog();
    if (record != null && record.getErrorCode() == 0) {
      if (record.getState().equals("heing")) {
        long timeNow = System.currentTimeMillis();
        // Whole days since befpedate, at 86,400,000 ms per day; a start 16 days ago gives 16,
        // which is over 15 and sets the flag to true.
        int cycle = (int) ((timeNow - record.getBefpedate()) / (60 * 60 * 24 * 1000L));
        if (cycle > 15) {
          AppSession.getInstance().setExIngLong(true);
        } else {
          AppSession.getInstance().setExIngLong(false);
        }
        // 开启服务
        Intent intent = new Intent();
        // The service is started by its action name, limited to this app's package, before the
        // in-progress screen opens.
        intent.setAction("com.lanvonia.appclient.service.ExaminationService");
        intent.setPackage(fragment.getActivity().getPackageName());
        fragment.getActivity().startService(intent);
        fragment.navigateTo(FragmentFactory.get(ExaminationIngActivity.class));
      } else if (record.getType()) {
        AppSession.getInstance().setExIngLong(true);
        fragment.navigateTo(FragmentFactory.get(ExaminationSettingActivity.class));
      } else {
        // A positive day count between now and befpedate opens ExaminationIndexActivity. At zero
        // days, a befscore that truncates to 0 is shown as today's failure, and any other score
        // opens the report.
        int cycle = DateUtils.getDayNum(System.currentTimeMillis(), record.getBefpedate());
        if (cycle > 0) { // 一天只能体检一次
          fragment.navigateTo(FragmentFactory.get(ExaminationIndexActivity.class));
        } else {
          if ((int) record.getBefscore() == 0) {
            fragment.examinationError = "非常抱歉，您的账户今天体检失败，请明天再试";
            fragment.openExaminationFailed();
          } else {
            fragment.navigateTo(FragmentFactory.get(ExaminationReportActivity.class));
          }
        }
      }
    } else {
      fragment.examinationError = "抱歉啊，网络不给力，没有获取到体检的情况";
      fragment.openExaminationFailed();
    }
  }

  @Override
  public void onFailure(String message) {
    fragment.dismissDialog();
    fragment.examinationError = "抱歉啊，网络不给力，没有获取到体检的情况";
    fragment.openExaminationFailed();
  }
}
