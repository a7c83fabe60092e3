/*
 * Concrete subclass that IntentBuilder launches, supplying view lookup and intent building for
 * ComplaintActivity. onCreate makes this instance's notifier current, registers itself as its
 * listener, runs the parent onCreate and then sets the layout. Each setContentView overload
 * notifies that notifier, which calls onViewChanged to look up the three views by id and then
 * viewDidLoad. The nested IntentBuilder targets this class and can start it from a Context, a
 * platform Fragment or a support Fragment.
 */
package com.lanvonia.appclient.ui.order;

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

public final class ComplaintActivity_ extends ComplaintActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so swapping in viewNotifier first
        // attaches onViewChanged to this instance; the previous notifier is put back after
        // super.onCreate so it is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here goes through the overridden setContentView, which fires
        // notifyViewChanged and binds the fields.
        this.setContentView(R.layout.activity_complaint_provider);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Every overload notifies viewNotifier after the content changes, so the fields are rebound
     * whichever way a layout is set.
     */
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
     * Static entry points; each returns a builder whose intent targets this subclass, so the view
     * binding above takes place when the activity starts.
     */
    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Platform versions before API level 5 do not route the back key to onBackPressed, so a
        // first, non-repeated press is forwarded by hand; the event still goes on to super
        // afterwards.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view field is assigned before viewDidLoad, because viewDidLoad attaches the
        // listener to submitButton and needs it set.
        submitButton = (FButton) hasViews.findViewById(R.id.btn_complaint_provider);
        providerEdit = (EditText) hasViews.findViewById(R.id.et_complaint_provider);
        phoneEdit = (EditText) hasViews.findViewById(R.id.et_complaint_phone);
        viewDidLoad();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ComplaintActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as the context, and keeps the fragment so that a
            // result-returning start goes through it.
            super(fragment.getActivity(), ComplaintActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ComplaintActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, so that the result is
            // delivered to that fragment; with neither, the builder's own context starts the
            // activity.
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
