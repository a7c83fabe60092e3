/*
 * Concrete subclass that hooks CompanyIntroductionActivity into the AndroidAnnotations runtime. It
 * inflates activity_company_introduction, looks up the introduction text view after each content
 * change, and then calls viewDidLoad. onCreate makes this activity's notifier the static current
 * one while registering itself as its listener. It then lets the parent run onCreate, restores the
 * earlier notifier, and only then sets the layout, whose notification reaches onViewChanged. The
 * static intent() helpers return an IntentBuilder that starts this class from a context, a
 * framework fragment or a support fragment.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;

public final class CompanyIntroductionActivity_ extends CompanyIntroductionActivity
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    /**
     * One notifier per activity. Every setContentView overload fires it, so views are looked up
     * again whenever the content is replaced.
     */
    private final org.androidannotations.api.view.OnViewChangedNotifier notifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this notifier as current and returns the old one. Registration
        // must happen while ours is current, and the old one is put back right after
        // super.onCreate.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(notifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This runs after the restore but still reaches onViewChanged, because setContentView
        // notifies the instance field directly.
        setContentView(R.layout.activity_company_introduction);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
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

    public static CompanyIntroductionActivity_.IntentBuilder intent(Context context) {
        return new CompanyIntroductionActivity_.IntentBuilder(context);
    }

    public static CompanyIntroductionActivity_.IntentBuilder intent(Fragment fragment) {
        return new CompanyIntroductionActivity_.IntentBuilder(fragment);
    }

    public static CompanyIntroductionActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CompanyIntroductionActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform does not route back presses to onBackPressed, so a
        // first, non-repeated press is forwarded here. The event still goes on to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt()<5&&keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The field is assigned before viewDidLoad, so code run from there onward finds it set.
        introductionText = ((TextView) hasViews.findViewById(R.id.tv_company_introduction));
        viewDidLoad();
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<CompanyIntroductionActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, CompanyIntroductionActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CompanyIntroductionActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), CompanyIntroductionActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence over a framework fragment, so the result returns
            // to whichever fragment built this builder. With neither, the base builder starts the
            // activity from its context.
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
