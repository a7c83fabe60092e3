/*
 * Concrete subclass of RegisterActivity that binds its views and offers intent builders. onCreate
 * makes this instance's OnViewChangedNotifier current, registers itself with it, runs
 * super.onCreate, restores the previous notifier and then sets the layout. Every setContentView
 * call notifies onViewChanged, which looks up each view by id and calls viewDidLoad, so the views
 * are set before any of RegisterActivity's setup code reads them.
 */
package com.lanvonia.appclient.ui.login;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RegisterActivity_ extends RegisterActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Collects the listeners registered while it is the current notifier, and is the one notified
     * on every setContentView call.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current, so it can be put back after
        // super.onCreate; registrations made in between land in this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after the static notifier is restored, but it still fires this
        // instance's own notifier, which leads to onViewChanged and then viewDidLoad.
        setContentView(R.layout.activity_register);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // All three setContentView forms notify, so the views are rebound whichever form is used.
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view,
                               android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.notifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.notifier.notifyViewChanged(this);
    }

    /**
     * Each factory returns a builder whose intent targets RegisterActivity_ rather than
     * RegisterActivity, so the started screen goes through this view binding.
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
        // Below SDK level 5, the first, non-repeated back key press is turned into onBackPressed;
        // the key event is still passed on to the superclass afterwards.
        if (SdkVersionHelper.getSdkInt() < 5
                && keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id missing from the layout, and each cast must match
        // the view's type in activity_register.
        this.submitButton = ((FButton) hasViews.findViewById(R.id.btn_register_submit));
        this.authCodeButton = ((Button) hasViews.findViewById(R.id.btn_register_authcode));
        this.passwordEdit = ((EditText) hasViews.findViewById(R.id.et_register_password));
        this.authCodeEdit = ((EditText) hasViews.findViewById(R.id.et_register_authcode));
        this.protocolCheckBox = ((CheckBox) hasViews.findViewById(R.id.cb_register_protocol));
        this.phoneEdit = ((EditText) hasViews.findViewById(R.id.et_register_phone));
        this.protocolTextView = ((TextView) hasViews.findViewById(R.id.tv_service_protocol));
        // This comes after every field is assigned, because viewDidLoad's setup and listeners use
        // these views.
        viewDidLoad();
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        /**
         * At most one of these is set, depending on the constructor used, and that decides where
         * startForResult sends the request.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, RegisterActivity_.class);
        }

        /**
         * The fragment's activity supplies the context for the intent.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), RegisterActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), RegisterActivity_.class);
            this.supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starting through a fragment delivers the result to that fragment. The support
            // fragment is checked first, and with neither set the superclass starts the activity
            // from the context.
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
