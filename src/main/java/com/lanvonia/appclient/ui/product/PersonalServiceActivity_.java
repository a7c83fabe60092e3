/*
 * Subclass that binds this screen's views and builds intents that start it. onCreate installs its
 * own notifier, registers itself, runs the parent onCreate, restores the previous notifier and
 * only then sets the layout. Each setContentView overload notifies listeners. onViewChanged then
 * looks up the fee input, list and scheme button and calls viewDidLoad. The static intent methods
 * return a builder that starts this class from a Context, a framework Fragment or a support
 * Fragment, and it routes startForResult through whichever fragment it was given.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonalServiceActivity_
    extends PersonalServiceActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * This instance's own notifier. It receives the registration made in init_ and is fired by
     * each setContentView overload.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must bracket init_ so that registerOnViewChangedListener lands on this
        // instance's notifier. Restoring the previous one afterwards leaves any outer notifier
        // unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate returns, so serviceFeeInput,
        // personalServiceList and schemeButton are still null during the parent's onCreate.
        setContentView(R.layout.activity_personal_service);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifying after super.setContentView means onViewChanged can find views in the newly set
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

    public static PersonalServiceActivity_.IntentBuilder_ intent(Context context) {
        return new PersonalServiceActivity_.IntentBuilder_(context);
    }

    public static PersonalServiceActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new PersonalServiceActivity_.IntentBuilder_(fragment);
    }

    public static PersonalServiceActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new PersonalServiceActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below Eclair does a first, non-repeated back press call onBackPressed here. In
        // every case the event still goes on to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null if the id is absent. A view of another type makes these casts
        // throw ClassCastException.
        serviceFeeInput = ((EditText) hasViews.findViewById(R.id.et_service_fee));
        personalServiceList = ((ListView) hasViews.findViewById(R.id.lv_personal_service));
        schemeButton = ((FButton) hasViews.findViewById(R.id.btn_scheme));
        // Runs after every setContentView call on this class, not only the first one.
        viewDidLoad();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<PersonalServiceActivity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, PersonalServiceActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity serves as the Context, and the fragment is kept so that
            // results can be sent back to it.
            super(fragment.getActivity(), PersonalServiceActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), PersonalServiceActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence, then a framework fragment, then the Context, so
            // the result reaches the onActivityResult of whichever started it.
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
