/*
 * Subclass of AnalyseIndexActivity that sets the activity_analyse_index layout, binds its six view
 * fields by id, calls viewDidLoad, and offers intent builders for starting the screen. onCreate
 * swaps in its own notifier around super.onCreate so the view listener registers there, then puts
 * the old notifier back. Any setContentView overload fires the notifier, which runs onViewChanged.
 * The fields are null before that.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * 入口
 */
public final class AnalyseIndexActivity_ extends AnalyseIndexActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is the one replaced, kept so it can be reinstated after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(
                viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Binding and viewDidLoad happen here, after super.onCreate has finished.
        setContentView(R.layout.activity_analyse_index);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification follows the base call so the lookups find the freshly set views.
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
    public static AnalyseIndexIntentBuilder intent(Context context) {
        return new AnalyseIndexIntentBuilder(context);
    }

    public static AnalyseIndexIntentBuilder intent(Fragment fragment) {
        return new AnalyseIndexIntentBuilder(fragment);
    }

    public static AnalyseIndexIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new AnalyseIndexIntentBuilder(supportFragment);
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
        // Casts assume the declared widget types; viewDidLoad, and through it initEvent, runs only
        // after all six fields are set.
        bindBaiduButton = (Button) hasViews.findViewById(
                R.id.btn_bind_baidu_account);
        industryIvText = (TextView) hasViews.findViewById(
                R.id.industry_iv_tv);
        industryIndexButton = (FButton) hasViews.findViewById(
                R.id.industry_index_button);
        industryExpandText = (TextView) hasViews.findViewById(
                R.id.industry_expand_zone);
        industryZoneLayout = (LinearLayout) hasViews.findViewById(
                R.id.industry_zone_ll);
        bindPromptLayout = (LinearLayout) hasViews.findViewById(
                R.id.ll_bind_baidu_account_prompt);
        viewDidLoad();
    }

    public static class AnalyseIndexIntentBuilder extends ActivityIntentBuilder<AnalyseIndexIntentBuilder> {

        private Fragment fragment;

        private android.support.v4.app.Fragment supportFragment;

        public AnalyseIndexIntentBuilder(Context context) {
            super(context, AnalyseIndexActivity_.class);
        }

        public AnalyseIndexIntentBuilder(Fragment fragment) {
            // The fragment's activity supplies the context, so the fragment must already be
            // attached.
            super(fragment.getActivity(), AnalyseIndexActivity_.class);
            this.fragment = fragment;
        }

        public AnalyseIndexIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AnalyseIndexActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is tried first, then the platform fragment, so the result
            // returns to it. With neither, the base builder starts the activity from its context.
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
