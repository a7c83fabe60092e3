/*
 * Subclass of ReleaseNeedSuccessActivity that binds its list view and offers launch builders.
 * During onCreate it installs its own notifier, restores the previous one afterwards, and then
 * sets the layout. Each setContentView overload triggers onViewChanged, which looks up the list
 * view and then calls viewDidLoad. The nested IntentBuilder launches the screen from a Context, a
 * platform Fragment or a support Fragment.
 */
package com.lanvonia.appclient.ui.market;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReleaseNeedSuccessActivity_ extends ReleaseNeedSuccessActivity
    implements HasViews, OnViewChangedListener {

    /**
     * Receives view-changed calls only for listeners registered while it was the current notifier.
     */
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * The list field is bound only when setContentView runs after super.onCreate, so it is still
     * null while the parent's onCreate executes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_release_need_success);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each overload notifies after setting content, so the list field is rebound and viewDidLoad
     * runs again on each call.
     */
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

    /**
     * Launch helpers; the fragment variants make startForResult return the result to that
     * fragment.
     */
    public static ReleaseNeedSuccessActivity_.IntentBuilder intent(Context context) {
      return new ReleaseNeedSuccessActivity_.IntentBuilder(context);
    }

    public static ReleaseNeedSuccessActivity_.IntentBuilder intent(Fragment fragment) {
      return new ReleaseNeedSuccessActivity_.IntentBuilder(fragment);
    }
    
    public static ReleaseNeedSuccessActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
      return new ReleaseNeedSuccessActivity_.IntentBuilder(supportFragment);
    }
 

    /**
     * On platform versions below 5, a non-repeated back press goes to onBackPressed first; the key
     * event is always passed on to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK: {
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                }
                default:
            }
        }
        result = super.onKeyDown(keyCode, event);
        return result;
    }

    /**
     * Binds the list by id before viewDidLoad, which relies on it being set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        mLvReleaseSuccess = ((ListView) hasViews.findViewById(R.id.lv_release_success));
        viewDidLoad();
    }

    /**
     * Stores the fragment it was built from, if any, for use in startForResult.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<ReleaseNeedSuccessActivity_.IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ReleaseNeedSuccessActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), ReleaseNeedSuccessActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ReleaseNeedSuccessActivity_.class);
            supportFragment = fragment;
        }

        /**
         * A support fragment is used first, then a platform fragment; with neither, the parent
         * builder starts the activity from the context.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
              supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }
}
