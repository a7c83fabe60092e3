/*
 * Concrete subclass of SelectProviderActivity for the AndroidAnnotations runtime. It inflates
 * activity_select_provider and looks up the eleven annotated views after each content change. It
 * then attaches click listeners to the sort, industry and region header layouts and runs
 * viewDidLoad. onCreate makes this activity's notifier the static current one while registering as
 * its listener, calls the parent's onCreate, restores the earlier notifier, and only then sets the
 * layout, which triggers onViewChanged. The intent() helpers return an IntentBuilder that starts
 * this class and, for results, reports back to the fragment that built it when there is one.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.SdkVersionHelper;

public final class SelectProviderActivity_ extends SelectProviderActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    /**
     * A notifier owned by this activity. Each setContentView overload fires it, so every content
     * change repeats the lookups in onViewChanged.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier notifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in so that registerViewListener adds this activity to it. The
        // old notifier is restored once super.onCreate has run.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the restore. onViewChanged is still called, because
        // setContentView uses the instance notifier.
        setContentView(R.layout.activity_select_provider);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        notifier.notifyViewChanged(this);
    }

    public static SelectProviderActivity_.IntentBuilder intent(Context context) {
        return new SelectProviderActivity_.IntentBuilder(context);
    }

    public static SelectProviderActivity_.IntentBuilder intent(Fragment fragment) {
        return new SelectProviderActivity_.IntentBuilder(fragment);
    }

    public static SelectProviderActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new SelectProviderActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On API levels below 5, a first, non-repeated back press is forwarded to onBackPressed,
        // which those levels do not call themselves. super.onKeyDown still runs.
        if ((SdkVersionHelper.getSdkInt()<5&&keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // All lookups finish before viewDidLoad, because initEvent inside it uses listView, and
        // onClick later anchors the menus to headView.
        promptIcon = ((ImageView) hasViews.findViewById(R.id.iv_prompt_icon));
        industryLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_industry_service_provider));
        industryView = ((TextView) hasViews.findViewById(R.id.tv_industry));
        sortView = ((TextView) hasViews.findViewById(R.id.tv_sort));
        zoneView = ((TextView) hasViews.findViewById(R.id.tv_zone));
        sortLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_sort_service_provider));
        headView = hasViews.findViewById(R.id.view_head_sort);
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_no_data));
        promptInfo = ((TextView) hasViews.findViewById(R.id.tv_prompt_info));
        zoneLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_zone_service_provider));
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.listview_select_provider));
        // Each of the three layouts in onClick's @Click list gets a listener holding this
        // activity. A layout missing from the content is skipped instead of throwing.
        if (sortLayout!= null) {
            sortLayout.setOnClickListener(new SelectProviderClickRelay(this));
        }
        if (industryLayout!= null) {
            industryLayout.setOnClickListener(new SelectProviderClickRelay2(this));
        }
        if (zoneLayout!= null) {
            zoneLayout.setOnClickListener(new SelectProviderClickRelay3(this));
        }
        viewDidLoad();
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<SelectProviderActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, SelectProviderActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SelectProviderActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), SelectProviderActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence, then a framework fragment. With neither, the
            // base builder starts the activity for result from its context.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
