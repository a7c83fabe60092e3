/*
 * Handles the back button of the need-release screen. It logs the back action, then opens
 * MainActivity with message_type "tab_market" when the activity has no productInfo, no category
 * and zero provider and promotion category ids. Otherwise it only finishes the activity.
 */
package com.lanvonia.appclient.ui.market;

import android.content.Intent;
import android.view.View;

import com.lanvonia.appclient.ui.MainActivity;
import com.lanvonia.appclient.util.FragmentFactory;

class ReleaseNeedBackListener implements View.OnClickListener {
  final ReleaseNeedActivity activity;

  ReleaseNeedBackListener(ReleaseNeedActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // 记录回退
    activity.setLogContent(1, "action_for_back");
    // 没有来源信息时回到首页的市场页，否则直接finish
    if (activity.productInfo == null
        && activity.category == null
        && activity.serviceProviderId == 0
        && activity.mPromotionCategoryId == 0) {
      Intent intent = new Intent(activity.context, FragmentFactory.get(MainActivity.class));
      intent.putExtra("message_type", "tab_market");
      activity.startActivity(intent);
    } else {
      activity.finish();
    }
  }
}
