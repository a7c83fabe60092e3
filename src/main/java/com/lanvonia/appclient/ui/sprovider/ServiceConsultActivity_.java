/*
 * A ServiceConsultActivity subclass that wires it into AndroidAnnotations. During onCreate it
 * registers itself with its own OnViewChangedNotifier and then sets the consult layout. Each
 * setContentView overload fires that notifier, so onViewChanged binds submitButton and contentEdit
 * and then calls viewDidLoad. The static intent factories return an IntentBuilder that can start
 * this class from a Context, a platform Fragment or a support Fragment.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ServiceConsultActivity_
  extends ServiceConsultActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Per-instance notifier. It is the static current notifier only while this activity registers,
   * so only this activity's content changes reach its onViewChanged.
   */
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Swap in this activity's notifier and keep the previous one. The registration below attaches
    // to whichever notifier is current, so these steps must run in this order.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    // Put the previous notifier back so the static current notifier is left as it was found before
    // the layout is set.
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // This goes through the override below, which fires the notifier after the views exist.
    setContentView(R.layout.activity_service_consult);
  }
  
  private void registerViewChangedListener(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }
  
  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    // Notify only after the layout is inflated, so findViewById in onViewChanged can reach the
    // views.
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
    // On platform levels below 5, the first non-repeated press of key code 4 is forwarded to
    // onBackPressed. The event is still passed to the superclass.
    if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Both fields must be bound before viewDidLoad runs, because the parent treats it as its
    // after-views hook.
    this.submitButton = ((FButton)hasViews.findViewById(R.id.service_consult_fbtn));
    this.contentEdit = ((EditText)hasViews.findViewById(R.id.service_consult_et));
    viewDidLoad();
  }
  
  public static class IntentBuilder
    extends ActivityIntentBuilder<IntentBuilder>
  {
    private android.support.v4.app.Fragment supportFragment;
    private Fragment fragment;
    
    public IntentBuilder(Context context)
    {
      super(context, ServiceConsultActivity_.class);
    }
    
    public IntentBuilder(Fragment fragment)
    {
      // The fragment's activity is used as the context, so the fragment must already be attached.
      super(fragment.getActivity(), ServiceConsultActivity_.class);
      this.fragment = fragment;
    }
    
    public IntentBuilder(android.support.v4.app.Fragment fragment)
    {
      super(fragment.getActivity(), ServiceConsultActivity_.class);
      this.supportFragment = fragment;
    }
    
    @Override
    public void startForResult(int requestCode)
    {
      // A support fragment is checked before a platform fragment, so the result goes back to the
      // fragment that built the intent. With neither, the base builder starts from the context.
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
