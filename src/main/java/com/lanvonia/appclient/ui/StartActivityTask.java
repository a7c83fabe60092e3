package com.lanvonia.appclient.ui;

// Background task for StartActivity_; errors go to the default uncaught exception handler.
class StartActivityTask
  extends org.androidannotations.api.BackgroundExecutor.Task
{
  final StartActivity_ activity;
  
  StartActivityTask(StartActivity_ activity, String id, int delay, String tag)
  {
    super(id, delay, tag);
    this.activity = activity;
  }
  
  @Override
  public void execute()
  {
    try
    {
      activity.checkVersion();
    }
    catch (Throwable localThrowable)
    {
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), localThrowable);
    }
  }
}
