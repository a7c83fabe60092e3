/*
 * Does the view wiring that MainActivity's annotations describe: onCreate installs the layout,
 * then onViewChanged fills the tab, prompt and image fields, gives each clickable view its own
 * click listener and finally calls viewDidLoad. Every setContentView overload notifies the
 * listener, so the binding repeats whenever content is replaced. IntentBuilder builds intents
 * aimed at this subclass and can start it for a result from either kind of fragment.
 */
package com.lanvonia.appclient.ui;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_ extends MainActivity
        implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier makes registerViewListener register on it; the
        // previous notifier is restored after super.onCreate, and the setContentView that follows
        // fires onViewChanged, so view fields stay null until then.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_main);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies the registered listener, which is this activity, once the layout is in place.
        this.viewNotifier.notifyViewChanged(this);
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

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the system had no onBackPressed callback, so a first back press is
        // routed to it here; the key is still passed to super.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout yields null, and the checks below then skip attaching a
        // listener to that view.
        this.meTab = ((TextView) hasViews.findViewById(R.id.tv_tab_me));
        this.messageTab = ((TextView) hasViews.findViewById(R.id.tv_tab_message));
        this.bindBaiduPrompt = ((LinearLayout) hasViews.findViewById(R.id.ll_bind_baidu_account_prompt));
        this.bindBaiduButton = ((Button) hasViews.findViewById(R.id.btn_bind_baidu_account));
        this.marketTab = ((TextView) hasViews.findViewById(R.id.tv_tab_market));
        this.toolTab = ((TextView) hasViews.findViewById(R.id.tv_tab_tool));
        this.redPointView = ((ImageView) hasViews.findViewById(R.id.iv_red_point));
        this.sendDartView = ((ImageView) hasViews.findViewById(R.id.iv_send_dart));
        if (this.marketTab != null) {
            this.marketTab.setOnClickListener(new MainClickForwarder(this));
        }
        if (this.toolTab != null) {
            this.toolTab.setOnClickListener(new MainClickForwarderTwo(this));
        }
        if (this.messageTab != null) {
            this.messageTab.setOnClickListener(new MainClickForwarderThree(this));
        }
        if (this.sendDartView != null) {
            this.sendDartView.setOnClickListener(new MainClickForwarderFour(this));
        }
        if (this.meTab != null) {
            this.meTab.setOnClickListener(new MainClickForwarderFive(this));
        }
        // The close image has no field, so it is looked up only to attach its listener.
        View view_iv_close_bind_prompt = hasViews.findViewById(R.id.iv_close_bind_prompt);
        if (view_iv_close_bind_prompt != null) {
            view_iv_close_bind_prompt.setOnClickListener(new MainClickForwarderSix(this));
        }
        if (this.bindBaiduButton != null) {
            this.bindBaiduButton.setOnClickListener(new MainClickForwarderSeven(this));
        }
        // viewDidLoad runs last, after all fields and listeners are in place.
        viewDidLoad();
    }

    /**
     * Holds at most one of the two fragment kinds, set by the constructor used, to decide who
     * starts the activity for a result.
     */
    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MainActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity serves as the context, so the fragment must be attached when
            // this runs.
            super(fragment.getActivity(), MainActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), MainActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting from a fragment sends the result to that fragment; with neither set, the
            // context-based start of the parent class is used.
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
