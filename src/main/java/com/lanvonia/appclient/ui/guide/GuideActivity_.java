/*
 * Final subclass of GuideActivity that binds the annotated views once a layout is set and offers
 * intent builders for starting it. onCreate installs its own view-change notifier while the
 * parent's onCreate runs, restores the previous notifier, then sets the layout. Each
 * setContentView overload fires that notifier, which calls onViewChanged. onViewChanged assigns
 * viewPager and pageIndicator and then calls viewDidLoad, so the indicator exists before the page
 * listener is attached.
 */
package com.lanvonia.appclient.ui.guide;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.indicator.CirclePageIndicator;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GuideActivity_ extends com.lanvonia.appclient.ui.guide.GuideActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While this notifier is installed, registerViewListener attaches this activity to it
        // rather than to whatever notifier was current. Restoring the previous one afterwards
        // keeps other instances unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after the parent's onCreate, so onViewChanged and viewDidLoad run
        // after the parent's creation steps have finished.
        setContentView(R.layout.activity_guide);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static GuideActivity_.GuideActivityIntentBuilder intent(Context context) {
        return new GuideActivity_.GuideActivityIntentBuilder(context);
    }

    public static GuideActivity_.GuideActivityIntentBuilder intent(Fragment fragment) {
        return new GuideActivity_.GuideActivityIntentBuilder(fragment);
    }

    public static GuideActivity_.GuideActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new GuideActivity_.GuideActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 a first back press (repeat count 0) calls onBackPressed directly. The key
        // event still goes to super afterwards.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on every setContentView, so setting a layout again rebinds both fields and calls
        // viewDidLoad a second time.
        viewPager = ((ViewPager) hasViews.findViewById(R.id.vp_guide));
        pageIndicator = ((CirclePageIndicator) hasViews.findViewById(R.id.cpi_guide));
        viewDidLoad();
    }

    public static class GuideActivityIntentBuilder
        extends ActivityIntentBuilder<GuideActivity_.GuideActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public GuideActivityIntentBuilder(Context context) {
            super(context, GuideActivity_.class);
        }

        public GuideActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), GuideActivity_.class);
            this.fragment = fragment;
        }

        public GuideActivityIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), GuideActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * Starts for a result from the host the builder was made with, checking the support
         * fragment first, then the platform fragment, and otherwise the context through super.
         * This lets the result return to that fragment.
         */
        @Override
        public void startForResult(int requestCode) {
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
