/*
 * A ServiceProviderDetailsActivity subclass that hooks it into AndroidAnnotations view binding.
 * onCreate registers this instance with its own OnViewChangedNotifier and then sets the details
 * layout. Every setContentView overload then fires the notifier, so onViewChanged assigns
 * needSchemeButton and listView before calling viewDidLoad. IntentBuilder starts this class from a
 * Context or either kind of fragment.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class ServiceProviderDetailsActivity_
  extends ServiceProviderDetailsActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Owned by this instance. It is current only while this activity registers as a listener, so
   * only this activity's content changes reach its onViewChanged.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Keep the notifier that was current. Registration must happen while this instance's notifier
    // is installed.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Restore the earlier notifier before the layout is set, so the static state is left as found.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout triggers onViewChanged through the overrides below.
    setContentView(R.layout.activity_service_details_new);
  }
  
  private void registerViewChangedListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Fire only after inflation so the lookups in onViewChanged can find the views.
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
    // Below platform level 5, the first non-repeated press of key code 4 calls onBackPressed. The
    // event still continues to the superclass.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // The parent's viewDidLoad and initEvent use these views, so they are bound first.
    this.needSchemeButton = ((FButton)hasViews.findViewById(R.id.fbtn_my_need_scheme));
    this.listView = ((StickyListHeadersListView)hasViews.findViewById(R.id.lv_service_details));
    viewDidLoad();
  }
  
  public static class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder>
  {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;
    
    public IntentBuilder(Context context)
    {
      super(context, ServiceProviderDetailsActivity_.class);
    }
    
    public IntentBuilder(Fragment fragment)
    {
      // Uses the fragment's activity as the context, which requires the fragment to be attached.
      super(fragment.getActivity(), ServiceProviderDetailsActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), ServiceProviderDetailsActivity_.class);
      this.supportFragment = fragment;
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // A support fragment takes precedence, then a platform fragment, so the result returns to
      // the one that built the intent. Otherwise the base builder starts from its context.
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
