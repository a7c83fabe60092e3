/*
 * Subclass of AnalyseIngActivity that binds its three analysing views once a layout is set and
 * offers builders for launching it. onCreate installs this instance's OnViewChangedNotifier while
 * it registers itself as a listener, then restores the previous notifier. Each setContentView
 * overload then notifies that notifier, which calls onViewChanged to look up the views and finally
 * viewDidLoad. The static intent methods return an IntentBuilder that starts the activity from a
 * Context or from either kind of Fragment.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.ScrollviewForListview;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnalyseIngActivity_
  extends AnalyseIngActivity
  implements HasViews, OnViewChangedListener
{
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The swap makes the registration in init_ land on this instance's notifier instead of
    // whichever notifier was current, and the old one is put back right after super.onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set last, so the view fields are still null during super.onCreate; this call
    // is what reaches onViewChanged.
    setContentView(R.layout.activity_analyse_ing);
  }
  
  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Without this notification the fields stay null and viewDidLoad never runs.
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
    // Key code 4 is the Back key. Below SDK level 5 the platform does not route Back to
    // onBackPressed, so it is done here for the first press only, ignoring auto-repeat.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    analysingText = ((TextView)hasViews.findViewById(R.id.tv_ingText_analyse));
    analysingListView = ((ScrollviewForListview)hasViews.findViewById(R.id.lv_exIng_analyse));
    analysingLayout = ((LinearLayout)hasViews.findViewById(R.id.peer_analysing_ll));
    // Runs after all three fields are assigned, so the subclass can use them.
    viewDidLoad();
  }
  
  public static class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder>
  {
    private Fragment fragment;
    private android.support.v4.app.Fragment supportFragment;
    
    public IntentBuilder(Context context)
    {
      super(context, AnalyseIngActivity_.class);
    }
    
    public IntentBuilder(Fragment fragment)
    {
      super(fragment.getActivity(), AnalyseIngActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), AnalyseIngActivity_.class);
      supportFragment = fragment;
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // A support fragment wins over a platform fragment, and either wins over the context, so the
      // result reaches the fragment that asked for it.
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
