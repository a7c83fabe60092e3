/*
 * Subclass that the AndroidAnnotations library pairs with CateProductProviderListActivity; it
 * binds the @ViewById fields and offers ways to launch the screen. onCreate installs a private
 * notifier and then sets the layout. Setting the layout makes the notifier call onViewChanged,
 * which looks up each view by id and finally calls viewDidLoad. The nested IntentBuilder_ starts
 * the screen from a Context, a support fragment or a platform fragment.
 */
package com.lanvonia.appclient.ui.product;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CateProductProviderListActivity_
  extends CateProductProviderListActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * This notifier serves only this instance. Every setContentView overload fires it, so the views
   * are bound whichever overload is used.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static notifier is swapped for this instance's own while super.onCreate runs, then
    // restored. As a result, this activity registers on its own notifier and not on a shared one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after super.onCreate returns, so the bound view fields are still null
    // throughout super.onCreate.
    setContentView(R.layout.activity_category_product_provider);
  }

  private void registerViewChangedListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier_.notifyViewChanged(this);
  }

  public static CateProductProviderListActivity_.IntentBuilder_ intent(Context context) {
    return new CateProductProviderListActivity_.IntentBuilder_(context);
  }

  public static CateProductProviderListActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new CateProductProviderListActivity_.IntentBuilder_(supportFragment);
  }

  public static CateProductProviderListActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new CateProductProviderListActivity_.IntentBuilder_(fragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below platform version 5, the first back press (repeat count 0) is routed to onBackPressed
    // by hand. The key event is still passed to the superclass in every case.
    if ((SdkVersionHelper.getSdkInt() <5)
      && (keyCode == KeyEvent.KEYCODE_BACK)
      && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    providerRadio = ((RadioButton) hasViews.findViewById(R.id.rb_provider));
    prodProvRadioGroup = ((RadioGroup) hasViews.findViewById(R.id.rg_prod_prov));
    categoryListContent = ((FrameLayout) hasViews.findViewById(R.id.fl_category_list_content));
    closeLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_activity_close));
    productRadio = ((RadioButton) hasViews.findViewById(R.id.rb_product));
    // viewDidLoad runs only after every field above has been assigned, so it can use the views.
    viewDidLoad();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<CateProductProviderListActivity_.IntentBuilder_>
  {

    private android.support.v4.app.Fragment supportFragment_;
    private Fragment fragment_;

    /**
     * The plain-context builder starts the activity from that context. The fragment variants take
     * their context from fragment.getActivity().
     */
    public IntentBuilder_(Context context) {
      super(context, CateProductProviderListActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), CateProductProviderListActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), CateProductProviderListActivity_.class);
      supportFragment_ = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // When a fragment was given, the activity is started through it so that the result reaches
      // that fragment's onActivityResult. The support fragment is checked first, then the platform
      // fragment, then the plain context.
      if (supportFragment_!= null) {
        supportFragment_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_!= null) {
          fragment_.startActivityForResult(intent, requestCode);
        } else {
          super.startForResult(requestCode);
        }
      }
    }
  }
}
