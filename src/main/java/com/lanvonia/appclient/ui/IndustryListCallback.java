/*
 * Handles the industry list reply for the category guide: a non-empty result is stored, shown and
 * used to restore the selected code, and the loading dialog is ended either way. A failure ends
 * the dialog and shows the error.
 */
package com.lanvonia.appclient.ui;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.BusinessCategoryResponse;

class IndustryListCallback
  extends JsonResponseCallback<BusinessCategoryResponse>
{
  final CategoryGuideActivity activity;
  
  IndustryListCallback(CategoryGuideActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(BusinessCategoryResponse result)
  {
    if ((result != null) && (result.getData().size() > 0))
    {
      activity.industries = result.getData();
      activity.categoryAdapter.setIndustryData(activity.industries);
      // Recomputes industryName when a position is already selected; that position must fall
      // inside the new list or get throws.
      if (activity.selectedPosition != -1) {
        activity.industryName = ((BusinessCategoryResponse)activity.industries.get(activity.selectedPosition)).getBusinessCode();
      }
    }
    activity.loadingDialog.notifyFinish();
  }
  
  @Override
  public void onFailure(String errorMessage)
  {
    activity.loadingDialog.notifyFinish();
    activity.showMessage(errorMessage);
  }
}
