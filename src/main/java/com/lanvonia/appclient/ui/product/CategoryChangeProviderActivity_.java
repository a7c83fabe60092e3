/*
 * Subclass that the AndroidAnnotations library pairs with CategoryChangeProviderActivity. It binds
 * that activity's @ViewById fields, connects the three filter header layouts to click listeners,
 * and offers builders to launch it. onCreate installs a private notifier and then sets the layout.
 * Setting the layout makes the notifier call onViewChanged, which looks up the views by id,
 * attaches the listeners and finally calls viewDidLoad. IntentBuilder_ starts the screen from a
 * Context, a support fragment or a platform fragment.
 */
package com.lanvonia.appclient.ui.product;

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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryChangeProviderActivity_
  extends CategoryChangeProviderActivity
  implements HasViews, OnViewChangedListener
{

  /**
   * This notifier serves only this instance. All three setContentView overloads fire it, so view
   * binding happens whichever overload is used.
   */
  private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The static notifier is replaced while super.onCreate runs and restored afterwards. This way
    // the activity registers itself on its own notifier and not on a shared one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
    registerViewChangedListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The layout is set only after super.onCreate, so every bound view field is still null during
    // super.onCreate.
    setContentView(R.layout.activity_change_provider);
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

  public static CategoryChangeProviderActivity_.IntentBuilder_ intent(Context context) {
    return new CategoryChangeProviderActivity_.IntentBuilder_(context);
  }

  public static CategoryChangeProviderActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
    return new CategoryChangeProviderActivity_.IntentBuilder_(supportFragment);
  }

  public static CategoryChangeProviderActivity_.IntentBuilder_ intent(Fragment fragment) {
    return new CategoryChangeProviderActivity_.IntentBuilder_(fragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Below platform version 5, only the first back press (repeat count 0) is routed to
    // onBackPressed by hand. The event is passed to the superclass in every case.
    if ((SdkVersionHelper.getSdkInt() <5)
      && (keyCode == KeyEvent.KEYCODE_BACK)
      && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each field is looked up in the current layout by the id named in its @ViewById annotation.
    sortHeadView = ((View) hasViews.findViewById(R.id.view_head_sort));
    industryText = ((TextView) hasViews.findViewById(R.id.tv_industry));
    promptIcon = ((ImageView) hasViews.findViewById(R.id.iv_prompt_icon));
    zoneText = ((TextView) hasViews.findViewById(R.id.tv_zone));
    noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_no_data));
    providerListView = ((PullToRefreshListView) hasViews.findViewById(R.id.listview_change_provider));
    promptInfo = ((TextView) hasViews.findViewById(R.id.tv_prompt_info));
    zoneLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_zone_service_provider));
    industryLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_industry_service_provider));
    sortLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_sort_service_provider));
    sortText = ((TextView) hasViews.findViewById(R.id.tv_sort));
    // These are the three ids listed on the superclass @Click method. Each layout gets its own
    // listener object, attached only if that view exists in the layout.
    if (sortLayout!= null) {
      sortLayout.setOnClickListener(new CategoryActivityClickForwarder(this));
    }
    if (industryLayout!= null) {
      industryLayout.setOnClickListener(new CategoryActivityClickForwarder2(this));
    }
    if (zoneLayout!= null) {
      zoneLayout.setOnClickListener(new CategoryActivityClickForwarder3(this));
    }
    // viewDidLoad runs after all views and click listeners are set, so initEvent inside it sees
    // bound views.
    viewDidLoad();
  }

  public static class IntentBuilder_
    extends ActivityIntentBuilder<CategoryChangeProviderActivity_.IntentBuilder_>
  {

    private android.support.v4.app.Fragment supportFragment_;
    private Fragment fragment_;

    public IntentBuilder_(Context context) {
      super(context, CategoryChangeProviderActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      super(fragment.getActivity(), CategoryChangeProviderActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(android.support.v4.app.Fragment fragment) {
      super(fragment.getActivity(), CategoryChangeProviderActivity_.class);
      supportFragment_ = fragment;
    }

    @Override
    public void startForResult(int requestCode) {
      // When a fragment was given, the activity is started through it so the result reaches that
      // fragment's onActivityResult. The support fragment is preferred, then the platform
      // fragment, then the context the builder holds.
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
