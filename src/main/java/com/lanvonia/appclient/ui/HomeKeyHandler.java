/*
 * Handler that registers or unregisters the activity's home-key receiver, so callers switch the
 * receiver by sending what codes.
 */
package com.lanvonia.appclient.ui;

import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

class HomeKeyHandler
  extends Handler
{
  final BaseActivity activity;
  
  HomeKeyHandler(BaseActivity activity)
  {
    super();
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    // A what of 0 listens for CLOSE_SYSTEM_DIALOGS broadcasts and 1 unregisters; a 1 without a
    // prior 0 makes unregisterReceiver throw IllegalArgumentException.
    switch (msg.what)
    {
    case 0: 
      activity.registerReceiver(activity.mHomeKeyEventReceiver, new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
      break;
    case 1: 
      activity.unregisterReceiver(activity.mHomeKeyEventReceiver);
    }
  }
}
