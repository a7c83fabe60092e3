/*
 * Hands every click and its view directly to MainActivity_'s onClick, without any handling of its
 * own.
 */
package com.lanvonia.appclient.ui;

import android.view.View;

class MainClickForwarderFour
  implements View.OnClickListener
{
  final MainActivity_ activity;
  
  MainClickForwarderFour(MainActivity_ activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View paramAnonymousView)
  {
    activity.onClick(paramAnonymousView);
  }
}
