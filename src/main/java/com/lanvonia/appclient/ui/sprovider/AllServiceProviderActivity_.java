/*
 * Binds the views and supplies intent builders for AllServiceProviderActivity. onCreate swaps in
 * this instance's notifier while the parent onCreate runs, registers itself as listener, then sets
 * the layout. Every setContentView overload notifies, and onViewChanged looks up the three views
 * and calls viewDidLoad. The nested builder starts the activity from a Context, a platform
 * Fragment or a support Fragment, sending results back to the fragment when one was given.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AllServiceProviderActivity_ extends AllServiceProviderActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces. That notifier is restored after
        // super.onCreate, so registrations made in between land only on this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after super.onCreate, so the view fields are still null during the parent's
        // onCreate; this call binds them and triggers viewDidLoad.
        setContentView(R.layout.activity_all_sp);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload notifies, so the fields are rebound whenever the content view is replaced.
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

    public static AllServiceProviderActivityIntent intent(Context context) {
        return new AllServiceProviderActivityIntent(context);
    }

    public static AllServiceProviderActivityIntent intent(Fragment fragment) {
        return new AllServiceProviderActivityIntent(fragment);
    }

    public static AllServiceProviderActivityIntent intent(android.support.v4.app.Fragment supportFragment) {
        return new AllServiceProviderActivityIntent(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5 the first back press (repeat count 0) calls onBackPressed
        // directly, and the event still goes on to super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rightOnlyIcon = (ImageView) hasViews.findViewById(R.id.iv_right_only);
        titleCenter = (TextView) hasViews.findViewById(R.id.tv_title_center);
        titleBar = (RelativeLayout) hasViews.findViewById(R.id.rl_title_bar);
        // Called last so viewDidLoad sees the bound fields.
        viewDidLoad();
    }

    public static class AllServiceProviderActivityIntent extends
            ActivityIntentBuilder<AllServiceProviderActivityIntent> {

        private Fragment fragment;

        private android.support.v4.app.Fragment supportFragment;

        public AllServiceProviderActivityIntent(Context context) {
            super(context, AllServiceProviderActivity_.class);
        }

        public AllServiceProviderActivityIntent(Fragment fragment) {
            // Uses the fragment's activity as the Context and keeps the fragment for
            // startForResult.
            super(fragment.getActivity(), AllServiceProviderActivity_.class);
            this.fragment = fragment;
        }

        public AllServiceProviderActivityIntent(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AllServiceProviderActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment wins over the platform fragment, so the result goes to that
            // fragment's onActivityResult; without either, the Context-based start is used.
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
