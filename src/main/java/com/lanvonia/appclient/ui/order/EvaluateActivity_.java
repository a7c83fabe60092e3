/*
 * Concrete subclass that IntentBuilder launches, adding view lookup and intent building to
 * EvaluateActivity. onCreate makes this instance's notifier current, registers itself as its
 * listener, runs the parent onCreate, restores the earlier notifier and then sets the evaluation
 * layout. Each setContentView overload notifies the notifier, which calls onViewChanged to look up
 * all eleven views by id and then viewDidLoad. The nested IntentBuilder targets this class from a
 * Context, a platform Fragment or a support Fragment.
 */
package com.lanvonia.appclient.ui.order;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EvaluateActivity_ extends EvaluateActivity
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so swapping in viewNotifier first
        // ties onViewChanged to this instance; the earlier notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here goes through the overridden setContentView, which fires
        // notifyViewChanged and binds the fields.
        this.setContentView(R.layout.activity_evaluate_provider);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * All three overloads notify viewNotifier after the content is set, so the fields are bound
     * whichever route is used.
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
     * Static entry points; each returns a builder whose intent targets this subclass, so binding
     * happens when it starts.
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
        // Before API level 5 the platform does not route the back key to onBackPressed, so a
        // first, non-repeated press is forwarded by hand; the event still reaches super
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
        // Every annotated view is assigned before viewDidLoad, since the listener setup it
        // triggers touches the radios, the rating bars and the submit button.
        notSatisfiedRadio = (RadioButton) hasViews.findViewById(R.id.rb_not_satisfied);
        evaluateEdit = (EditText) hasViews.findViewById(R.id.evaluate_et);
        submitButton = (FButton) hasViews.findViewById(R.id.submit_evaluate_fbtn);
        professionalRating = (RatingBar) hasViews.findViewById(R.id.professional_score_rb);
        satisfiedRadio = (RadioButton) hasViews.findViewById(R.id.rb_satisfied);
        attitudeRating = (RatingBar) hasViews.findViewById(R.id.service_attitude_score_rb);
        communicativeRating = (RatingBar) hasViews.findViewById(R.id.communicative_score_rb);
        providerLogo = (ImageView) hasViews.findViewById(R.id.iv_service_provider);
        generalRadio = (RadioButton) hasViews.findViewById(R.id.rb_general);
        providerName = (TextView) hasViews.findViewById(R.id.tv_provider_user_name);
        evaluateTypeView = (TextView) hasViews.findViewById(R.id.tv_evaluate_type);
        viewDidLoad();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, EvaluateActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // Uses the fragment's activity as the context, and keeps the fragment so that
            // startForResult can route through it.
            super(fragment.getActivity(), EvaluateActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), EvaluateActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Prefers the support fragment, then the platform fragment, so the result comes back
            // to that fragment; with neither, the builder's own context starts the activity.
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
