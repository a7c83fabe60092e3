/*
 * Submits the chosen industry. In industry mode the action is logged first. If a code was chosen,
 * the position and code are saved in preferences, the request parameters are built and the request
 * starts behind a progress dialog; without a code the user is asked to pick one.
 */
package com.lanvonia.appclient.ui;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PrefsManager;
import com.mirror.android.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

class IndustrySubmitListener
  implements View.OnClickListener
{
  final CategoryGuideActivity activity;
  
  IndustrySubmitListener(CategoryGuideActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    // The log entry uses pageName, which IndustrySelectListener sets together with industryName.
    if (activity.guideMode == CategoryGuideActivity.guideIndustryFlag) {
      DBLogDao.getInstance().saveActionInfo("select_trade", 2, "action_for_trade_commit", "trade:" + activity.pageName);
    }
    if (!StringUtils.isEmpty(activity.industryName))
    {
      PrefsManager.getInstance().putInt("select_position", activity.selectedPosition);
      Map<String, Object> postParams = new HashMap();
      
      // Saved before the request is sent, so the stored code changes even if OrderSubmitCallback
      // later reports a failure.
      PrefsManager.getInstance().putString("business_code", activity.industryName);
      
      String deviceModel = DeviceInfo.getDeviceModel();
      String androidDeviceToken = DeviceInfo.getDeviceId();
      postParams.put("tradeId", activity.industryName);
      postParams.put("appOs", "android");
      postParams.put("deviceType", deviceModel);
      postParams.put("deviceToken", androidDeviceToken);
      
      activity.showProgressDialog();
      activity.submitSelectIndustry(postParams);
    }
    else
    {
      activity.showMessage("请选择行业");
    }
  }
}
