/*
 * Click handler that dismisses its dialog and then opens the chat screen from the main activity.
 */
package com.lanvonia.appclient.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.easemob.consult.ChatActivity;

class MainChatListener
  implements View.OnClickListener
{
  final MainActivity activity;
  final Dialog dialog;
  
  MainChatListener(MainActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v)
  {
    // Dismissing first means the dialog is already gone when the user returns from the chat.
    dialog.dismiss();
    activity.startActivity(new Intent(activity, ChatActivity.class));
  }
}
