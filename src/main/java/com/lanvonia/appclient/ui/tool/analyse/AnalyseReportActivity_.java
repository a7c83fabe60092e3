/*
 * Subclass of AnalyseReportActivity that looks up its eleven view fields and wires five click
 * targets once a layout is set, and provides builders to launch it. onCreate briefly installs this
 * instance's notifier so that registerViewListener attaches to it, restores the old notifier, then
 * sets the report layout. Each setContentView overload notifies the notifier, which calls
 * onViewChanged. onViewChanged assigns the fields, attaches click forwarders that each hold this
 * activity, and only then calls viewDidLoad, so the chart listener set there finds barChart.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.views.HorizontalBarChart;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnalyseReportActivity_
  extends AnalyseReportActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier that was current, so it can be put back after
    // super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The fields stay null through super.onCreate and are filled when this call reaches
    // onViewChanged.
    setContentView(R.layout.activity_analyse_report);
  }
  
  private void registerViewListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // All three overloads notify, so the fields are bound however the content is set.
    viewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(this);
  }
  
  public static IntentBuilder intent(Context context)
  {
    return new IntentBuilder(context);
  }
  
  public static IntentBuilder intent(Fragment fragment)
  {
    return new IntentBuilder(fragment);
  }
  
  public static IntentBuilder intent(android.support.v4.app.Fragment fragment)
  {
    return new IntentBuilder(fragment);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Key code 4 is Back. Below SDK level 5, a first, non-repeated press is turned into
    // onBackPressed here, then passed on to super as usual.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    repeatKeywordMore = ((TextView)hasViews.findViewById(R.id.tv_analyse_chonghecijingzhengli_all));
    hotKeywordGroup = ((LinearLayout)hasViews.findViewById(R.id.ll_analyse_hot_keyword_group));
    barChart = ((HorizontalBarChart)hasViews.findViewById(R.id.hbc_analyse_bar));
    closeBindPromptButton = ((ImageView)hasViews.findViewById(R.id.iv_close_bind_prompt));
    bindPromptLayout = ((LinearLayout)hasViews.findViewById(R.id.ll_bind_baidu_account_prompt));
    keywordNoDataTips = ((TextView)hasViews.findViewById(R.id.tv_keyword_nodata_tips));
    hotKeywordMore = ((TextView)hasViews.findViewById(R.id.tv_analyse_baocituijian_all));
    bindAccountButton = ((Button)hasViews.findViewById(R.id.btn_bind_baidu_account));
    scrollView = ((ScrollView)hasViews.findViewById(R.id.sv_analyse_report));
    repeatKeywordGroup = ((LinearLayout)hasViews.findViewById(R.id.ll_analyse_repeat_keyword_group));
    horizontalBarGoIcon = ((ImageView)hasViews.findViewById(R.id.iv_horizontal_bar_go));
    // Each listener is attached only if its view exists in the layout; a missing id is skipped
    // rather than throwing.
    if (repeatKeywordMore != null) {
      repeatKeywordMore.setOnClickListener(new AnalyseReportClickForwarder1(this));
    }
    if (hotKeywordMore != null) {
      hotKeywordMore.setOnClickListener(new AnalyseReportClickForwarder2(this));
    }
    // These two views have no fields, so they are looked up only to attach listeners.
    View rankingView = hasViews.findViewById(R.id.tv_ranking);
    if (rankingView != null) {
      rankingView.setOnClickListener(new AnalyseReportClickForwarder3(this));
    }
    View helpView = hasViews.findViewById(R.id.iv_repeat_keyword_help);
    if (helpView != null) {
      helpView.setOnClickListener(new AnalyseReportClickForwarder4(this));
    }
    if (horizontalBarGoIcon != null) {
      horizontalBarGoIcon.setOnClickListener(new AnalyseReportClickForwarder5(this));
    }
    // This must stay after the lookups above.
    viewDidLoad();
  }
  
  public static class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    public IntentBuilder(Context context)
    {
      super(context, AnalyseReportActivity_.class);
    }
    
    public IntentBuilder(Fragment fragment)
    {
      super(fragment.getActivity(), AnalyseReportActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), AnalyseReportActivity_.class);
      supportFragment = fragment;
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // Prefers the support fragment, then the platform fragment, then the plain context, so the
      // result returns to whichever one started the activity.
      if (supportFragment != null)
      {
        supportFragment.startActivityForResult(intent, requestCode);
        return;
      }
      if (fragment != null)
      {
        fragment.startActivityForResult(intent, requestCode);
        return;
      }
      super.startForResult(requestCode);
    }
  }
}
