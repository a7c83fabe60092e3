/*
 * Subclass of MyRedPacketActivity that binds its views and starts the screen. onCreate installs
 * this instance's notifier, lets super.onCreate run under it, restores the previous notifier and
 * then sets the layout. Every setContentView overload then fires onViewChanged, which looks up the
 * three views by id and calls viewDidLoad. The nested IntentBuilder is how callers, such as the
 * packet image's click handler, launch the screen.
 */
package com.lanvonia.appclient.ui.me;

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

public final class MyRedPacketActivity_
        extends MyRedPacketActivity
        implements HasViews,
        OnViewChangedListener {

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier swaps the static current notifier and returns the old one, so listeners
        // registered during super.onCreate land in this activity's notifier; restoring it
        // afterwards keeps other screens' creation from sharing it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after the listener is registered and the notifier is restored, so the
        // notification it triggers reaches onViewChanged.
        setContentView(R.layout.activity_my_red_packet);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires on every call, so setting the content a second time rebinds the views and runs
        // viewDidLoad, and its click registration, again.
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

    public static MyRedPacketActivity_.IntentBuilder intent(Context context) {
        return new MyRedPacketActivity_.IntentBuilder(context);
    }

    public static MyRedPacketActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new MyRedPacketActivity_.IntentBuilder(supportFragment);
    }

    public static MyRedPacketActivity_.IntentBuilder intent(android.support.v4.app.Fragment fragment) {
        return new MyRedPacketActivity_.IntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies only on SDK levels below 5, where the framework does not route the back key to
        // onBackPressed itself, and only to the first, non-repeated press; the key still goes on
        // to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt() < 5)
                && (keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        redPacketImage = ((ImageView) hasViews.findViewById(R.id.iv_my_red_packet));
        callPhoneLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_call_phone));
        loginButton = ((TextView) hasViews.findViewById(R.id.btn_login));
        // Runs after every field is assigned, so the parent's initEvent can use them.
        viewDidLoad();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<MyRedPacketActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, MyRedPacketActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment must be attached, because its activity is the context the intent is
            // built with.
            super(fragment.getActivity(), MyRedPacketActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MyRedPacketActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the framework fragment, so the result returns to
            // that fragment's onActivityResult; when neither is set, the context-based start is
            // used.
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
