/*
 * Ends the guide: it stores the installed version code in preferences, opens the category guide in
 * industry mode, then closes the guide activity.
 */
package com.lanvonia.appclient.ui;

import android.os.Bundle;
import android.view.View;

import com.lanvonia.appclient.ui.guide.GuideActivity;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PrefsManager;
import com.mirror.android.common.util.AppUtils;

public class GuideFinishListener
  implements View.OnClickListener
{
  final GuideActivity activity;
  
  public GuideFinishListener(GuideActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    PrefsManager.getInstance().putInt("app_version", AppUtils.getAppVersionCode(activity.context));
    Bundle bundle = new Bundle();
    // The category guide receives guideIndustryFlag under guideIndustry; IndustrySubmitListener
    // and OrderSubmitCallback compare guideMode against this same flag.
    bundle.putInt("guideIndustry", CategoryGuideActivity.guideIndustryFlag);
    
    activity.startActivity(FragmentFactory.get(CategoryGuideActivity.class), bundle);
    activity.defaultFinish();
  }
}
