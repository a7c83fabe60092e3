package com.lanvonia.appclient.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MainMarketListener
  implements View.OnClickListener
{
  final MainActivity activity;
  final Dialog dialog;
  
  MainMarketListener(MainActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v)
  {
    dialog.dismiss();
    String marketURl = "market://details?id=" + activity.getPackageName();
    Uri marketUri = Uri.parse(marketURl);
    Intent marketIntent = new Intent("android.intent.action.VIEW", marketUri);
    // If no app handles the market scheme, startActivity throws ActivityNotFoundException and a
    // message tells the user that no app market is installed.
    try
    {
      activity.startActivity(marketIntent);
    }
    catch (ActivityNotFoundException e)
    {
      activity.showMessage("您暂未安装应用市场");
    }
  }
}
