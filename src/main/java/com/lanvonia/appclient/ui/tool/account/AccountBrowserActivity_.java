/*
 * Extends AccountBrowserActivity to bind its single WebView field and to offer intent builders for
 * launching it. onCreate temporarily installs a private notifier and registers this object on it.
 * It then runs the parent's onCreate, restores the old notifier and sets the
 * activity_account_browser layout. Setting content fires onViewChanged, which binds webView and
 * then calls viewDidLoad.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountBrowserActivity_
  extends AccountBrowserActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Receives the registration made in onCreate; every setContentView variant fires it, so webView
   * is looked up again after any content change.
   */
  private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swapping in viewNotifier only around the registration and the parent's onCreate makes the
    // registration go to this instance, and the previous static notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
    registerViewListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Must come after the registration: this call goes through the override below, which triggers
    // onViewChanged and thus binds webView before initData can use it.
    setContentView(R.layout.activity_account_browser);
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
   * Launch entry points; a fragment overload makes startForResult call that fragment's
   * startActivityForResult.
   */
  public static AccountBrowserActivity_.AccountBrowserIntentBuilder intent(Context context)
  {
    return new AccountBrowserActivity_.AccountBrowserIntentBuilder(context);
  }
  
  public static AccountBrowserActivity_.AccountBrowserIntentBuilder intent(Fragment fragment)
  {
    return new AccountBrowserActivity_.AccountBrowserIntentBuilder(fragment);
  }
  
  public static AccountBrowserActivity_.AccountBrowserIntentBuilder intent(android.support.v4.app.Fragment supportFragment)
  {
    return new AccountBrowserActivity_.AccountBrowserIntentBuilder(supportFragment);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // On API levels below 5 the back key (code 4) is mapped to onBackPressed here, once per press
    // because repeated events are ignored; super still handles the event.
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
    // If the layout has no view with this id the field stays null, and later WebView calls in
    // initData would fail.
    webView = ((WebView)hasViews.findViewById(R.id.webview));
    viewDidLoad();
  }
  
  /**
   * Builds the launch intent for AccountBrowserActivity_ and keeps the originating fragment, if
   * any, for result delivery.
   */
  public static class AccountBrowserIntentBuilder
    extends ActivityIntentBuilder<AccountBrowserActivity_.AccountBrowserIntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    public AccountBrowserIntentBuilder(Context context)
    {
      super(context, AccountBrowserActivity_.class);
    }
    
    public AccountBrowserIntentBuilder(Fragment fragment)
    {
      super(fragment.getActivity(), AccountBrowserActivity_.class);
      this.fragment = fragment;
    }
    
    public AccountBrowserIntentBuilder(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), AccountBrowserActivity_.class);
      supportFragment = fragment;
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // Support fragment first, then framework fragment, otherwise the parent builder starts the
      // activity from its stored context.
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
