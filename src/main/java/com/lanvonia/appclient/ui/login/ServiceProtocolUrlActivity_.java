/*
 * Concrete subclass of ServiceProtocolUrlActivity that binds the WebView and offers intent
 * builders, using the same notifier sequence as RegisterActivity_. onCreate makes its own notifier
 * current while registering itself and running super.onCreate, restores the previous notifier,
 * then sets the layout. Every setContentView form notifies onViewChanged, which binds webView and
 * calls viewDidLoad.
 */
package com.lanvonia.appclient.ui.login;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ServiceProtocolUrlActivity_ extends ServiceProtocolUrlActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Receives this activity's registration and is the notifier fired by each setContentView call.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier that was current is kept so it can be restored after super.onCreate;
        // anything registered in between goes to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Fires this instance's notifier, so webView is bound before viewDidLoad runs.
        setContentView(R.layout.activity_url_link);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView form notifies, so the view is rebound however content is set.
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

    /**
     * The builders target ServiceProtocolUrlActivity_, so the started activity goes through this
     * binding rather than the plain superclass.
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
        // Below SDK level 5, the first non-repeated back press becomes onBackPressed, and the
        // event still goes on to the superclass.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        webView = ((WebView) hasViews.findViewById(R.id.wv_link_url));
        // viewDidLoad is called only after webView is assigned, because the page setup uses it.
        viewDidLoad();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        /**
         * At most one of these is set, by the constructor used, and startForResult checks the
         * support fragment first.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ServiceProtocolUrlActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ServiceProtocolUrlActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ServiceProtocolUrlActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting through a fragment sends the result back to that fragment; otherwise the
            // superclass starts the activity from the context.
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
