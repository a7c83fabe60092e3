/*
 * Extends AccountActivity so that its layout views are bound to fields and the screen can be
 * launched through fluent intent builders. onCreate registers this object on a private notifier,
 * runs the parent's onCreate, and then sets the activity_account layout. Each setContentView
 * variant fires the notifier, which calls onViewChanged. That method fills the sixteen view fields
 * and then calls viewDidLoad. The static intent methods return an AccountIntentBuilder tied to a
 * context, a framework fragment or a support fragment.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.tool.account.views.AccountItemView;
import com.lanvonia.appclient.ui.tool.account.views.LineView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountActivity_
  extends AccountActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Holds the listener registered in onCreate; every setContentView override fires it, so the view
   * fields are looked up again whenever the content view is replaced.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Makes viewNotifier the current static notifier so that the registration in
    // registerViewListener is recorded on it; the previous notifier is put back once
    // super.onCreate returns, leaving the static slot as it was found.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    registerViewListener(savedInstanceState);
    // The layout is only set after this call, so the fields bound in onViewChanged are still unset
    // while the parent's onCreate runs.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating the layout goes through the override below, which notifies the listener; this has
    // to follow the registration above, otherwise onViewChanged and viewDidLoad would never run.
    setContentView(R.layout.activity_account);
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
  
  /**
   * Launch entry points; choosing the fragment overloads lets startForResult deliver the result to
   * that fragment instead of to the hosting activity.
   */
  public static AccountActivity_.AccountIntentBuilder intent(Context context)
  {
    return new AccountActivity_.AccountIntentBuilder(context);
  }
  
  public static AccountActivity_.AccountIntentBuilder intent(Fragment fragment)
  {
    return new AccountActivity_.AccountIntentBuilder(fragment);
  }
  
  public static AccountActivity_.AccountIntentBuilder intent(android.support.v4.app.Fragment supportFragment)
  {
    return new AccountActivity_.AccountIntentBuilder(supportFragment);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Before API level 5 there is no framework routing of the back key to onBackPressed, so key
    // code 4 (back) is handled here, once per press since repeats are skipped; the event is still
    // passed to super afterwards.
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
    // findViewById returns null for an id absent from the layout and the cast throws if the view
    // has another type; viewDidLoad is called only after every field has been assigned, so it can
    // use all of them.
    overviewItem2 = ((AccountItemView)hasViews.findViewById(R.id.overview_item2));
    refreshLayout = ((PullToRefreshScrollView)hasViews.findViewById(R.id.sv_index));
    overviewItem7 = ((AccountItemView)hasViews.findViewById(R.id.overview_item7));
    closeBindPromptView = ((ImageView)hasViews.findViewById(R.id.iv_close_bind_prompt));
    overviewItem3 = ((AccountItemView)hasViews.findViewById(R.id.overview_item3));
    overviewItem1 = ((AccountItemView)hasViews.findViewById(R.id.overview_item1));
    overviewItem5 = ((AccountItemView)hasViews.findViewById(R.id.overview_item5));
    accountTabLayout = ((TabLayout)hasViews.findViewById(R.id.account_tablayout));
    indexChartView = ((LineView)hasViews.findViewById(R.id.indexChartView));
    overviewItem6 = ((AccountItemView)hasViews.findViewById(R.id.overview_item6));
    lastAccountLayout = ((LinearLayout)hasViews.findViewById(R.id.ll_last_account));
    lastLineView = hasViews.findViewById(R.id.view_last_line);
    overviewItem8 = ((AccountItemView)hasViews.findViewById(R.id.overview_item8));
    bindBaiduButton = ((Button)hasViews.findViewById(R.id.btn_bind_baidu_account));
    bindBaiduPromptLayout = ((LinearLayout)hasViews.findViewById(R.id.ll_bind_baidu_account_prompt));
    overviewItem4 = ((AccountItemView)hasViews.findViewById(R.id.overview_item4));
    viewDidLoad();
  }
  
  /**
   * Fluent builder for the launch intent; it remembers which kind of fragment, if any, created it
   * so that results can be routed back.
   */
  public static class AccountIntentBuilder
    extends ActivityIntentBuilder<AccountActivity_.AccountIntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    public AccountIntentBuilder(Context context)
    {
      super(context, AccountActivity_.class);
    }
    
    public AccountIntentBuilder(Fragment fragment)
    {
      super(fragment.getActivity(), AccountActivity_.class);
      this.fragment = fragment;
    }
    
    public AccountIntentBuilder(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), AccountActivity_.class);
      supportFragment = fragment;
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // A support fragment takes precedence over a framework fragment; with neither set, the
      // parent builder starts the activity from its context.
      if (supportFragment != null) {
        supportFragment.startActivityForResult(intent, requestCode);
      } else if (fragment != null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        super.startForResult(requestCode);
      }
    }
  }
}
