/*
 * Submits the need-release form. The phone must be non-empty and pass isValidPhone, and each
 * failure shows its own message. Only then are the phone, the expand-industry text and the
 * activity's product, provider, fee, file and code fields handed to OrderManager. After that, dark
 * is called with the activity and the submission is logged.
 */
package com.lanvonia.appclient.ui.market;

import android.view.View;

import com.lanvonia.appclient.submit.OrderManager;
import com.mirror.android.common.util.StringUtils;

class ReleaseNeedSubmitAltListener implements View.OnClickListener {
  final ReleaseNeedActivity activity;

  ReleaseNeedSubmitAltListener(ReleaseNeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    String mobile = activity.mEtUserPhone.getText().toString();
    if (StringUtils.isEmpty(mobile)) {
      activity.showMessage("手机号码不能为空");
    } else if (!activity.isValidPhone(mobile)) {
      activity.showMessage("请输入正确的手机号码");
    } else {
      // The data is stored through setDarkData first and dark runs second, so dark is called only
      // after the values are set.
      OrderManager.getInstance().setDarkData(mobile, activity.productInfo,
          activity.mServiceProvider, activity.mEtExpandIndustry.getText().toString(),
          activity.mPromotionCategoryId, activity.productId, activity.serviceProviderId,
          activity.serviceFee, activity.productCode, activity.recordFiles,
          activity.activityCode, activity.saleCode);

      OrderManager.getInstance().dark(activity);
      // 记录发布需求
      activity.setLogContent(2, "action_for_dart");
    }
  }
}
