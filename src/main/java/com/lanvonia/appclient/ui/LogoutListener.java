/*
 * Exit-confirmation handler for the main screen that tears down the user's session and closes the
 * app.
 */
package com.lanvonia.appclient.ui;

import android.content.Intent;

import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.service.ExaminationService;
import com.lanvonia.appclient.submit.LoginManager;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.widget.AlertViewHelper;

class LogoutListener
  implements AlertViewHelper.AlertViewClickListener
{
  final MainActivity activity;
  
  LogoutListener(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void OnAlertViewClick(int position)
  {
    // Position 0 confirms the exit: the page is logged, runtime and WX data cleared, the
    // examination and log services stopped, then the app exits.
    if (position == 0)
    {
      activity.pageDao.savePage("退出");
      AppSession.getInstance().clearRuntimeData();
      PrefsManager.getInstance().clearWXLoginData();
      // Users who logged in by password keep their stored user preferences; any other login type
      // has them all cleared, and a missing value defaults to 0 and is compared the same way.
      int longin_type = activity.userPrefs.getInt("longin_type", 0);
      if (longin_type != LoginManager.TYPE_PASSWORD) {
        activity.userPrefs.clearAllData();
      }
      // The explicit service class plus the action string identify the service to stop; AppExit
      // runs last, after both services are stopped.
      Intent intent = new Intent(activity.context, ExaminationService.class);
      intent.setAction("com.lanvonia.appclient.service.ExaminationService");
      activity.stopService(intent);
      activity.stopLogService();
      
      AppContext.getAppManager().AppExit();
    }
  }
}
