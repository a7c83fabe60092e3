/*
 * Ties H5UrlActivity to the activity_url_link layout. onCreate registers this activity on its own
 * notifier around super.onCreate and then calls setContentView. Every setContentView overload
 * notifies that notifier, which runs onViewChanged: it looks up the WebView and the bottom button
 * and then calls viewDidLoad. Any later setContentView call therefore repeats the view binding and
 * viewDidLoad. The intent builders start the activity from a Context, a platform Fragment or a
 * support Fragment.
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
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class H5UrlActivity_
        extends H5UrlActivity
        implements HasViews, OnViewChangedListener {


    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this activity's notifier the current one while
        // registerOnViewChangedListener runs, and the previous notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This calls the override below, which notifies onViewChangedNotifier_ directly, so the
        // views are bound and viewDidLoad runs here, after super.onCreate has returned.
        setContentView(R.layout.activity_url_link);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notification follows super.setContentView so that findViewById can reach the new
        // layout.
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

    public static H5UrlActivityIntentBuilder intent(Context context) {
        return new H5UrlActivityIntentBuilder(context);
    }

    public static H5UrlActivityIntentBuilder intent(android.app.Fragment fragment) {
        return new H5UrlActivityIntentBuilder(fragment);
    }

    public static H5UrlActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new H5UrlActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK levels below 5, the back key is routed to onBackPressed by hand; super.onKeyDown
        // still runs afterwards in every case.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // hasViews is this activity, so these lookups search the layout set in onCreate.
        webView = (WebView) hasViews.findViewById(R.id.wv_link_url);
        bottomButton = (FButton) hasViews.findViewById(R.id.btn_bottom);
        viewDidLoad();
    }

    /**
     * Builds the launch intent for H5UrlActivity_ and remembers which fragment, if any, should own
     * a result request.
     */
    public static class H5UrlActivityIntentBuilder
            extends ActivityIntentBuilder<H5UrlActivityIntentBuilder> {

        private Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public H5UrlActivityIntentBuilder(Context context) {
            super(context, H5UrlActivity_.class);
        }

        public H5UrlActivityIntentBuilder(android.app.Fragment fragment) {
            // The fragment must be attached so that getActivity supplies the context for the
            // intent.
            super(fragment.getActivity(), H5UrlActivity_.class);
            fragment_ = fragment;
        }

        public H5UrlActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), H5UrlActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is checked first, then the platform fragment; each starts the
            // activity itself so that the result comes back to that fragment. With neither set,
            // the Context path in the superclass is used.
            if (supportFragment_ != null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else if (fragment_ != null) {
                fragment_.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }

    }
}
