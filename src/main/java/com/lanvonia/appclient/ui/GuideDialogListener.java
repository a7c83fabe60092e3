/*
 * Alert-view click handler for the guide screen that creates a desktop shortcut and shows a
 * confirmation message.
 */
package com.lanvonia.appclient.ui;

import com.lanvonia.appclient.ui.guide.GuideActivity;
import com.lanvonia.appclient.widget.AlertViewHelper;

public class GuideDialogListener
  implements AlertViewHelper.AlertViewClickListener
{
  final GuideActivity activity;
  
  public GuideDialogListener(GuideActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void OnAlertViewClick(int position)
  {
    // Only the first option acts; any other position does nothing.
    if (position == 0)
    {
      activity.createShortcut();
      activity.showMessage("已成功创建桌面快捷方式");
    }
  }
}
