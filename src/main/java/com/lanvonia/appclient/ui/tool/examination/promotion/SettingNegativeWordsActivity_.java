/*
 * Concrete subclass of SettingNegativeWordsActivity that wires up its views with the
 * androidannotations API and offers an IntentBuilder for starting it. onCreate makes viewNotifier
 * the current notifier while super.onCreate runs, then restores the previous one and sets the
 * activity_setting_negative_words layout. Every setContentView overload notifies viewNotifier,
 * which calls onViewChanged. That method fills the five view fields of the superclass and then
 * calls viewDidLoad, so those fields stay null until a layout is set.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;

public final class SettingNegativeWordsActivity_ extends SettingNegativeWordsActivity
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Holds the listeners registered while onCreate runs; this activity registers itself there.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes viewNotifier the current notifier, so registerListeners adds this
        // activity to it. The previous notifier is put back after super.onCreate so the swap lasts
        // only for this call.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the notifier is restored, but viewNotifier still holds this activity, so
        // the override below calls onViewChanged.
        setContentView(R.layout.activity_setting_negative_words);
    }

    private void registerListeners(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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
     * Static entry points that mirror the three IntentBuilder constructors.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first press of the back key is routed to onBackPressed here and
        // repeats are ignored. The event is still passed on to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        loadingProgress = ((ProgressBar) hasViews.findViewById(R.id.loading_pb));
        contentLayout = ((LinearLayout) hasViews.findViewById(R.id.content_ll));
        negativeWordsList = ((ListView) hasViews.findViewById(R.id.negative_words_lv));
        bottomInfoText = ((TextView) hasViews.findViewById(R.id.set_negative_word_bottom_info));
        topInfoText = ((TextView) hasViews.findViewById(R.id.set_negative_word_top_info));
        // viewDidLoad runs only after every field above is assigned.
        viewDidLoad();
    }

    /**
     * Builds intents aimed at SettingNegativeWordsActivity_. The fragment constructors use the
     * fragment's activity as context and keep the fragment so a result goes back to it.
     */
    public static class IntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, SettingNegativeWordsActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), SettingNegativeWordsActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), SettingNegativeWordsActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is used before a platform fragment; with neither, the base
            // builder starts the activity from the context.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }
}
