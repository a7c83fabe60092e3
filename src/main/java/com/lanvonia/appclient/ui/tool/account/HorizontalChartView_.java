/*
 * Extends HorizontalChartView to bind its views, wire the close button and move its threaded
 * methods to the right thread. Layout binding follows the same notifier pattern as the other
 * activity subclasses: onCreate registers this object, and setContentView then triggers
 * onViewChanged. The UI methods are overridden to post a runnable to a main-looper Handler. These
 * are onStart, onFailure, onFinish and the three chart update methods. initDataOnBackground
 * instead hands a task to BackgroundExecutor. onSuccess is not overridden, so it still runs on the
 * caller's thread. The package-private super$ methods expose the parent bodies of the wrapped
 * methods.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.http.entity.AdServiceBeforeAfter;
import com.lanvonia.appclient.http.entity.CampaignList;
import com.lanvonia.appclient.http.entity.ServiceBeforeAfterRecords;
import com.lanvonia.appclient.ui.tool.account.views.LineView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class HorizontalChartView_
  extends HorizontalChartView
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so runnables posted from the loader's or the executor's thread run
   * on the UI thread.
   */
  private Handler handler = new Handler(Looper.getMainLooper());
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Sets the layout after registration so onViewChanged binds the three views, attaches the
    // click listener and calls viewDidLoad, which locks landscape orientation.
    setContentView(R.layout.activity_index_horizontal_chartview);
  }
  
  private void registerViewListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    viewNotifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    viewNotifier.notifyViewChanged(this);
  }
  
  public static HorizontalChartView_.HorizontalChartIntentBuilder intent(Context context)
  {
    return new HorizontalChartView_.HorizontalChartIntentBuilder(context);
  }
  
  public static HorizontalChartView_.HorizontalChartIntentBuilder intent(Fragment fragment)
  {
    return new HorizontalChartView_.HorizontalChartIntentBuilder(fragment);
  }
  
  public static HorizontalChartView_.HorizontalChartIntentBuilder intent(android.support.v4.app.Fragment supportFragment)
  {
    return new HorizontalChartView_.HorizontalChartIntentBuilder(supportFragment);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (SdkVersionHelper.getSdkInt() < 5) {
      switch (keyCode)
      {
      case 4: 
        if (event.getRepeatCount() == 0)
        {
          onBackPressed();
        }
        break;
      }
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    chartButton = ((ImageButton)hasViews.findViewById(R.id.ibn_hChartBtn));
    chartView = ((LineView)hasViews.findViewById(R.id.horizontal_chartView));
    titleView = ((TextView)hasViews.findViewById(R.id.tv_hChartTitle));
    // The null check avoids a crash when the layout lacks the button; the chart then simply has no
    // close action.
    if (chartButton != null) {
      chartButton.setOnClickListener(new HorizontalChartClickListener(this));
    }
    viewDidLoad();
  }
  
  /**
   * Posting returns at once, so the chart is drawn later on the main thread, not before this call
   * returns.
   */
  @Override
  public void updateCPCRationWeekUI(AdServiceBeforeAfter cpcRatioWeekData)
  {
    handler.post(new HorizontalChartDataRunnable(this, cpcRatioWeekData));
  }
  
  @Override
  public void updateCPCWeekUI(CampaignList cpcWeekData)
  {
    handler.post(new HorizontalChartPayloadRunnable(this, cpcWeekData));
  }
  
  @Override
  public void onFinish(int requestId)
  {
    handler.post(new HorizontalChartIntRunnable(this, requestId));
  }
  
  @Override
  public void onStart(int requestId)
  {
    handler.post(new HorizontalChartDelayRunnable(this, requestId));
  }
  
  @Override
  public void onFailure(int requestId, String error)
  {
    handler.post(new HorizontalChartLabelRunnable(this, requestId, error));
  }
  
  @Override
  public void updateCPCRationMonthUI(ServiceBeforeAfterRecords cpcRatioMonthData)
  {
    handler.post(new HorizontalChartEntityRunnable(this, cpcRatioMonthData));
  }
  
  /**
   * The request starts on an executor thread instead of the caller's, so initData returns without
   * waiting for it.
   */
  @Override
  public void initDataOnBackground()
  {
    BackgroundExecutor.execute(new HorizontalChartBackgroundTask(this, "", 0, ""));
  }
  
  /**
   * Builder for the launch intent; the chart variant is carried in the chart_type extra that
   * initData reads.
   */
  public static class HorizontalChartIntentBuilder
    extends ActivityIntentBuilder<HorizontalChartView_.HorizontalChartIntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    public HorizontalChartIntentBuilder(Context context)
    {
      super(context, HorizontalChartView_.class);
    }
    
    public HorizontalChartIntentBuilder(Fragment fragment)
    {
      super(fragment.getActivity(), HorizontalChartView_.class);
      this.fragment = fragment;
    }
    
    public HorizontalChartIntentBuilder(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), HorizontalChartView_.class);
      supportFragment = fragment;
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // Results go to the support fragment, then the framework fragment, and otherwise to the
      // parent builder's context.
      if (supportFragment != null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        super.startForResult(requestCode);
      }
    }
  }
  
  /**
   * Calling the overridden methods of this class would post or schedule again; these helpers reach
   * the parent implementations directly and are visible within the package.
   */
  void super$initDataOnBackground()
  {
    super.initDataOnBackground();
  }
  
  void super$onFinish(int requestId)
  {
    super.onFinish(requestId);
  }
  
  void super$onFailure(int requestId, String error)
  {
    super.onFailure(requestId, error);
  }
  
  void super$updateCPCRationMonthUI(ServiceBeforeAfterRecords cpcRatioMonthData)
  {
    super.updateCPCRationMonthUI(cpcRatioMonthData);
  }
  
  void super$updateCPCRationWeekUI(AdServiceBeforeAfter cpcRatioWeekData)
  {
    super.updateCPCRationWeekUI(cpcRatioWeekData);
  }
  
  void super$updateCPCWeekUI(CampaignList cpcWeekData)
  {
    super.updateCPCWeekUI(cpcWeekData);
  }
  
  void super$onStart(int requestId)
  {
    super.onStart(requestId);
  }
}
