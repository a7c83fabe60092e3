/*
 * Handles the reply to the industry submit. On success it closes the progress dialog, opens the
 * start screen in industry mode, finishes the guide and confirms. On failure it closes the dialog
 * and shows the error.
 */
package com.lanvonia.appclient.ui;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.ApiStatusResponse;
import com.lanvonia.appclient.util.FragmentFactory;

class OrderSubmitCallback
  extends JsonResponseCallback<ApiStatusResponse>
{
  final CategoryGuideActivity activity;
  
  OrderSubmitCallback(CategoryGuideActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(ApiStatusResponse result)
  {
    // A null result leaves the progress dialog open and the guide in place.
    if (result != null)
    {
      activity.dismissProgressDialog();
      if (activity.guideMode == CategoryGuideActivity.guideIndustryFlag) {
        activity.startActivity(FragmentFactory.get(StartActivity.class));
      }
      activity.finish();
      activity.showMessage("提交成功");
    }
  }
  
  @Override
  public void onFailure(String errorMessage)
  {
    activity.dismissProgressDialog();
    activity.showMessage(errorMessage);
  }
}
