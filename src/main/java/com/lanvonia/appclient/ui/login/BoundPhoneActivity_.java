/*
 * Subclass of BoundPhoneActivity that inflates the bound-phone layout, fills in the auth-code,
 * mobile and submit view fields, and then calls viewDidLoad once they are assigned. onCreate makes
 * this instance's notifier the current one while super.onCreate runs, so the listener registration
 * lands on it, and then puts the previous notifier back. Every setContentView overload then makes
 * the notifier call onViewChanged, which does the view lookup. The static intent factories return
 * a builder that starts the activity from a Context, a framework Fragment or a support Fragment,
 * and routes the result back to whichever of these built it.
 */
package com.lanvonia.appclient.ui.login;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 绑定手机号
 */
public final class BoundPhoneActivity_
    extends BoundPhoneActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds the listener registered while this activity's onCreate runs, and is told to notify it
     * after each setContentView call.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to happen before registerViewListener and super.onCreate, so the
        // registration goes to this instance's notifier. The previously current notifier is put
        // back once setup ends.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The content view is set only after super.onCreate returns, and it is this call that
        // triggers onViewChanged, so the view fields are still null for the whole of
        // super.onCreate.
        setContentView(R.layout.activity_bound_phone);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // The bundle is not used here. Registration attaches this activity to whichever notifier
        // is current, and onCreate has just made that this instance's own.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notification comes after the superclass has attached the layout, so the lookups in
        // onViewChanged can find the new views. Calling setContentView a second time repeats the
        // lookup and viewDidLoad.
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

    public static BoundPhoneActivity_.BoundPhoneIntentBuilder intent(Context context) {
        return new BoundPhoneActivity_.BoundPhoneIntentBuilder(context);
    }

    public static BoundPhoneActivity_.BoundPhoneIntentBuilder intent(Fragment fragment) {
        return new BoundPhoneActivity_.BoundPhoneIntentBuilder(fragment);
    }

    public static BoundPhoneActivity_.BoundPhoneIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new BoundPhoneActivity_.BoundPhoneIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, a first, non-repeated Back press is routed to onBackPressed
        // explicitly. In every case the event is still passed on to the superclass afterwards.
        if ((SdkVersionHelper.getSdkInt()< 5) && (keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume that these ids name these widget types in the layout. viewDidLoad runs
        // only after all four fields are assigned, so it can use any of them.
        authCodeEdit = ((EditText) hasViews.findViewById(R.id.et_bound_mobile_authcode));
        authCodeButton = ((Button) hasViews.findViewById(R.id.btn_bound_mobile_authcode));
        mobileEdit = ((EditText) hasViews.findViewById(R.id.et_bound_mobile));
        submitButton = ((FButton) hasViews.findViewById(R.id.fbtn_bound_mobile_submit));
        viewDidLoad();
    }

    public static class BoundPhoneIntentBuilder
        extends ActivityIntentBuilder<BoundPhoneActivity_.BoundPhoneIntentBuilder>
    {

        /**
         * At most one of these two fields is set, depending on which constructor was used; if both
         * are null, the builder was made from a Context.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public BoundPhoneIntentBuilder(Context context) {
            super(context, BoundPhoneActivity_.class);
        }

        public BoundPhoneIntentBuilder(Fragment fragment) {
            // The Context comes from fragment.getActivity(), so the fragment must be attached to
            // an activity when the builder is created.
            super(fragment.getActivity(), BoundPhoneActivity_.class);
            this.fragment = fragment;
        }

        public BoundPhoneIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), BoundPhoneActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // The support fragment is checked first, then the framework fragment, and otherwise
            // the base builder's own startForResult is used, so the result returns to whichever
            // object created the builder.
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
