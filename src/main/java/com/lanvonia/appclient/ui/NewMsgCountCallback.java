package com.lanvonia.appclient.ui;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.sprovider.model.NewMsgCountResponse;

class NewMsgCountCallback
  extends JsonResponseCallback<NewMsgCountResponse>
{
  final MainActivity activity;
  
  NewMsgCountCallback(MainActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(NewMsgCountResponse result)
  {
    if (result != null)
    {
      int newmsgcount = result.getNewMsgCount();
      // Adds to the unread count (reloadIndex) shared with OrderCountCallback. The badge shows if
      // their sum is positive, otherwise it is INVISIBLE (4).
      activity.reloadIndex += newmsgcount;
      if (activity.reloadIndex > 0) {
        activity.redPointView.setVisibility(0);
      } else {
        activity.redPointView.setVisibility(4);
      }
    }
  }
  
  @Override
  public void onFailure(String errorMessage) {}
}
