/*
 * Stores the phone value returned by the pay order request in preferences under pfphone when the
 * response reports error code 0.
 */
package com.lanvonia.appclient.ui;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.model.PayOrderResponse;
import com.lanvonia.appclient.util.PrefsManager;

class PfPhoneCallback
  extends JsonResponseCallback<PayOrderResponse>
{
  final MainActivity activity;
  
  PfPhoneCallback(MainActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(PayOrderResponse result)
  {
    // Any other error code, a null result or a failure keeps the previously stored value.
    if ((result != null) && (result.getErrorCode() == 0)) {
      PrefsManager.getInstance().putString("pfphone", result.getPfphone());
    }
  }
  
  @Override
  public void onFailure(String errorMessage) {}
}
