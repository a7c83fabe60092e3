/*
 * Subclass of AnalyseFailedActivity that sets the activity_analyse_index layout, binds the view
 * fields by id, calls viewDidLoad, and offers intent builders for starting the screen. onCreate
 * makes its own notifier current while super.onCreate runs, so the listener registration is
 * recorded on it, and afterwards restores the previous notifier. Each setContentView overload then
 * notifies it, which calls onViewChanged. Until setContentView runs, every view field is null.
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
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 分析失败
 */
public final class AnalyseFailedActivity_ extends AnalyseFailedActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back the notifier it replaced, so that one can be restored once
        // super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate is what binds the fields and calls viewDidLoad.
        setContentView(R.layout.activity_analyse_index);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The base call runs first so the new views exist when onViewChanged looks them up.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    /**
     * Static entry points; each returns a builder whose intent targets this subclass.
     */
    public static AnalyseFailedIntentBuilder intent(Context context) {
        return new AnalyseFailedIntentBuilder(context);
    }

    public static AnalyseFailedIntentBuilder intent(Fragment fragment) {
        return new AnalyseFailedIntentBuilder(fragment);
    }

    public static AnalyseFailedIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AnalyseFailedIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, a back key press with no repeat calls onBackPressed. Both branches then
        // return the base class result.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Casts assume the declared widget types; viewDidLoad is called only after all five fields
        // are assigned.
        industryExpandText = (TextView) hasViews.findViewById(
                R.id.industry_expand_zone);
        bindPromptLayout = (LinearLayout) hasViews.findViewById(
                R.id.ll_bind_baidu_account_prompt);
        industryZoneLayout = (LinearLayout) hasViews.findViewById(
                R.id.industry_zone_ll);
        infoText = (TextView) hasViews.findViewById(
                R.id.info_tv);
        industryIndexButton = (FButton) hasViews.findViewById(
                R.id.industry_index_button);
        viewDidLoad();
    }

    public static class AnalyseFailedIntentBuilder extends ActivityIntentBuilder<AnalyseFailedIntentBuilder> {

        private Fragment fragment;

        private android.support.v4.app.Fragment supportFragment;

        public AnalyseFailedIntentBuilder(Context context) {
            super(context, AnalyseFailedActivity_.class);
        }

        public AnalyseFailedIntentBuilder(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), AnalyseFailedActivity_.class);
            this.fragment = fragment;
        }

        public AnalyseFailedIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AnalyseFailedActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, so the result returns to
            // that fragment. Otherwise the base builder starts the activity from its context.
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
