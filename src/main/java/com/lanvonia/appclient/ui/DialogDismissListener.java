/*
 * Click handler that dismisses the dialog it was built with; the stored main activity is kept but
 * onClick never uses it.
 */
package com.lanvonia.appclient.ui;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener
  implements View.OnClickListener
{
  final MainActivity activity;
  final Dialog dialog;
  
  DialogDismissListener(MainActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }
  
  @Override
  public void onClick(View v)
  {
    dialog.dismiss();
  }
}
