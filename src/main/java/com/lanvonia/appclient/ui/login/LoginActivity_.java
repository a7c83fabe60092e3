/*
 * Subclass of LoginActivity that inflates the login layout, assigns its six view fields and then
 * calls viewDidLoad. During super.onCreate, onCreate makes its own notifier the current one so
 * this activity's registration is attached to it, and then restores the previous one. Each
 * setContentView overload afterwards triggers onViewChanged. The static intent factories give a
 * builder that can start the screen from a Context, a framework Fragment or a support Fragment,
 * and it returns results to the object that created it.
 */
package com.lanvonia.appclient.ui.login;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginActivity_
    extends LoginActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity's registration during onCreate and fires onViewChanged after every
     * setContentView.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration must run while this notifier is current; restoring the previous one
        // afterwards keeps the swap confined to this activity's setup.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after super.onCreate, so LoginActivity's viewDidLoad, and with it initEvent,
        // happens only here, when onViewChanged fires.
        setContentView(R.layout.activity_login);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification follows the superclass call, so the views are already attached when the
        // lookups in onViewChanged run.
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

    public static LoginActivity_.LoginIntentBuilder intent(Context context) {
        return new LoginActivity_.LoginIntentBuilder(context);
    }

    public static LoginActivity_.LoginIntentBuilder intent(Fragment fragment) {
        return new LoginActivity_.LoginIntentBuilder(fragment);
    }

    public static LoginActivity_.LoginIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new LoginActivity_.LoginIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, the first Back press is passed to onBackPressed by hand; the
        // superclass still receives the key event in every case.
        if ((SdkVersionHelper.getSdkInt()< 5) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is assigned before viewDidLoad, because LoginActivity's initEvent and
        // initData use closeLayout, rightText, titleText and tabLayout directly.
        titleText = ((TextView) hasViews.findViewById(R.id.tv_activity_name));
        quickLoginContainer = ((FrameLayout) hasViews.findViewById(R.id.fl_quick_login));
        closeLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_activity_close));
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.tablayout_quick_login));
        centerTitleText = ((TextView) hasViews.findViewById(R.id.tv_activity_name_center));
        rightText = ((TextView) hasViews.findViewById(R.id.tv_right_name));
        viewDidLoad();
    }

    public static class LoginIntentBuilder
        extends ActivityIntentBuilder<LoginIntentBuilder>
    {

        /**
         * Which of these two is set depends on the constructor; if neither is set, the base
         * builder starts the activity itself.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public LoginIntentBuilder(Context context) {
            super(context, LoginActivity_.class);
        }

        public LoginIntentBuilder(Fragment fragment) {
            // getActivity() must return the host here, so the fragment has to be attached when the
            // builder is made.
            super(fragment.getActivity(), LoginActivity_.class);
            this.fragment = fragment;
        }

        public LoginIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), LoginActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment takes priority over the framework fragment, which takes
            // priority over the Context, so onActivityResult reaches the caller that built the
            // intent.
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
