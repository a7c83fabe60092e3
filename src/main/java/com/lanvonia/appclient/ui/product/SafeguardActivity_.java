/*
 * Subclass that binds the WebView and builds intents that start this screen. onCreate installs its
 * own notifier, registers itself, runs the parent onCreate, restores the previous notifier and
 * then sets the layout. Each setContentView overload notifies listeners. onViewChanged looks up
 * the WebView and calls viewDidLoad. The static intent methods return a builder for a Context, a
 * framework Fragment or a support Fragment, and startForResult routes through the fragment it was
 * given.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Context;
import android.os.Build;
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

public final class SafeguardActivity_
    extends SafeguardActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration inside init_ goes to this instance's notifier only while it is installed.
        // Restoring the previous notifier afterwards leaves any enclosing one unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // webView is bound only here, after super.onCreate, so it is still null while the parent's
        // onCreate runs.
        setContentView(R.layout.activity_safeguard);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after the layout is set lets onViewChanged look up views in it.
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

    public static SafeguardActivity_.IntentBuilder_ intent(Context context) {
        return new SafeguardActivity_.IntentBuilder_(context);
    }

    public static SafeguardActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new SafeguardActivity_.IntentBuilder_(fragment);
    }

    public static SafeguardActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new SafeguardActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The explicit onBackPressed call happens only below Eclair and only on a first,
        // non-repeated back press. super.onKeyDown always runs.
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null when the id is absent. A different view type makes the cast
        // throw ClassCastException.
        webView = ((WebView) hasViews.findViewById(R.id.wv_safeguard));
        viewDidLoad();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<SafeguardActivity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, SafeguardActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity serves as the Context, and the fragment itself is kept for
            // result routing.
            super(fragment.getActivity(), SafeguardActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SafeguardActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is preferred, then a framework fragment, then the Context, so the
            // result is delivered to the starter's onActivityResult.
            if (supportFragment_!= null) {
                supportFragment_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
