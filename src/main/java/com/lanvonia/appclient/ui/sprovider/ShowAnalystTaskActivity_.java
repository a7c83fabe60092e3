/*
 * A ShowAnalystTaskActivity subclass that wires it into AndroidAnnotations. onCreate registers
 * this instance on its own OnViewChangedNotifier and then sets the task layout. Each
 * setContentView overload fires the notifier, so onViewChanged binds the list, the prompt icon and
 * text, and the no-data layout before calling viewDidLoad. The static intent factories return an
 * IntentBuilder that launches this class from a Context, a platform Fragment or a support
 * Fragment.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ShowAnalystTaskActivity_
  extends ShowAnalystTaskActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Private to this instance. Installed as the static current notifier only while registering, so
   * only this activity's content changes reach its onViewChanged.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Install this instance's notifier and remember the old one. The listener registration below
    // binds to whichever notifier is current.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Reinstate the old notifier before inflating, leaving the static state as found.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Inflating through the override below fires onViewChanged.
    setContentView(R.layout.activity_show_analyst_task);
  }
  
  private void registerViewChangedListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notify once the views exist, so onViewChanged's lookups succeed.
    this.notifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.notifier.notifyViewChanged(this);
  }
  
  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.notifier.notifyViewChanged(this);
  }
  
  public static IntentBuilder intent(Context context)
  {
    return new IntentBuilder(context);
  }
  
  public static IntentBuilder intent(Fragment fragment)
  {
    return new IntentBuilder(fragment);
  }
  
  public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment)
  {
    return new IntentBuilder(supportFragment);
  }
  
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // For platform levels below 5, the first non-repeated press of key code 4 is sent to
    // onBackPressed. The superclass still gets the event afterwards.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.promptInfo = ((TextView)hasViews.findViewById(R.id.tv_prompt_info));
    // listView must be bound before viewDidLoad, since initEvent attaches the refresh and
    // group-click listeners to it.
    this.listView = ((PullToRefreshExpandableListView)hasViews.findViewById(R.id.pull_refresh_epalistview));
    this.noDataLayout = ((LinearLayout)hasViews.findViewById(R.id.ll_no_data));
    this.promptIcon = ((ImageView)hasViews.findViewById(R.id.iv_prompt_icon));
    viewDidLoad();
  }
  
  public static class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder>
  {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;
    
    public IntentBuilder(Context context)
    {
      super(context, ShowAnalystTaskActivity_.class);
    }
    
    public IntentBuilder(Fragment fragment)
    {
      // The fragment's activity serves as the context, so the fragment has to be attached.
      super(fragment.getActivity(), ShowAnalystTaskActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), ShowAnalystTaskActivity_.class);
      this.supportFragment = fragment;
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // A support fragment is preferred, then a platform one, so the result returns to the
      // fragment that built the intent. Otherwise the base builder starts from the context.
      if (this.supportFragment != null) {
        this.supportFragment.startActivityForResult(this.intent, requestCode);
      } else if (this.fragment != null) {
        this.fragment.startActivityForResult(this.intent, requestCode);
      } else {
        super.startForResult(requestCode);
      }
    }
  }
}
