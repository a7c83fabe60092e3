/*
 * Receives the new-order count for the main screen and updates the red-point badge; a null result
 * or a failure leaves the badge unchanged.
 */
package com.lanvonia.appclient.ui;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.order.model.NewOrderCountResponse;

class OrderCountCallback
  extends JsonResponseCallback<NewOrderCountResponse>
{
  final MainActivity activity;
  
  OrderCountCallback(MainActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(NewOrderCountResponse result)
  {
    if (result != null)
    {
      int newordercount = result.getNewCount();
      // Adds to the unread count (reloadIndex) that NewMsgCountCallback also increments, so the
      // badge reflects both counts.
      activity.reloadIndex += newordercount;
      // VISIBLE (0) when the running total is positive, INVISIBLE (4) otherwise; for example, 3
      // new orders added to a total of 0 gives 3, so the dot shows.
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
