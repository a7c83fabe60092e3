/*
 * Subclass that binds CooperateWayActivity's three view fields and supplies intent builders.
 * During onCreate it registers itself on its own notifier around super.onCreate, restores the
 * previous notifier, then sets the layout. That call, like every setContentView overload here,
 * notifies the notifier, and onViewChanged then looks up the views and runs viewDidLoad.
 */
package com.lanvonia.appclient.ui.product;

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

public final class CooperateWayActivity_ extends CooperateWayActivity implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public static CooperateWayIntentBuilder intent(Context context) {
        return new CooperateWayIntentBuilder(context);
    }

    public static CooperateWayIntentBuilder intent(Fragment fragment) {
        return new CooperateWayIntentBuilder(fragment);
    }

    public static CooperateWayIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CooperateWayIntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is kept so it can be made current again once super.onCreate
        // returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers onViewChanged, so the form fields and button are bound
        // before viewDidLoad attaches the click listener.
        setContentView(R.layout.activity_cooperate_way);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each content change rebinds the fields and reruns viewDidLoad, which attaches a new
        // click listener to the button.
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On SDK versions below 5, a first press of key code 4 (KeyEvent.KEYCODE_BACK) goes to
        // onBackPressed before super handles the event.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4 && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.passwordEdit = (EditText) hasViews.findViewById(R.id.et_baidu_account_password);
        this.accountEdit = (EditText) hasViews.findViewById(R.id.et_baidu_account);
        // The button must be bound before viewDidLoad, since initEvent sets its listener and
        // onLoginSuccess clicks it.
        this.boundButton = (FButton) hasViews.findViewById(R.id.fbtn_bound_now);
        viewDidLoad();
    }

    public static class CooperateWayIntentBuilder extends ActivityIntentBuilder<CooperateWayIntentBuilder> {
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public CooperateWayIntentBuilder(Context context) {
            super(context, CooperateWayActivity_.class);
        }

        public CooperateWayIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CooperateWayActivity_.class);
            this.fragment = fragment;
        }

        public CooperateWayIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), CooperateWayActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is used first, then a platform fragment, so the result returns to
            // that fragment; otherwise the base builder launches from its context.
            if (this.supportFragment != null) {
                this.supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }
}
