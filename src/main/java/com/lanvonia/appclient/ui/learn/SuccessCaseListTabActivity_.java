/*
 * Subclass of SuccessCaseListTabActivity that binds its views and builds its launch intents, as
 * declared by the AndroidAnnotations annotations on the base class. onCreate registers this
 * instance on its own OnViewChangedNotifier while the base onCreate runs, restores the earlier
 * notifier, and then inflates activity_success_case_list_tab. The setContentView overloads notify
 * afterwards, so onViewChanged assigns tabLayout and calls viewDidLoad. IntentBuilder launches the
 * screen from a Context, a framework Fragment or a support Fragment.
 */
package com.lanvonia.appclient.ui.learn;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SuccessCaseListTabActivity_
    extends SuccessCaseListTabActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Belongs to this activity alone. It is fired after each setContentView overload.
     */
    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it displaces, and that notifier is restored once
        // super.onCreate completes.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflation through the overridden setContentView leads to onViewChanged, which sets
        // tabLayout.
        setContentView(R.layout.activity_success_case_list_tab);
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Listeners are notified only after the content view is in place, so the tabLayout lookup
        // succeeds.
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Callers may add a "categoryCode" extra here to choose the initially selected tab.
     */
    public static SuccessCaseListTabActivity_.IntentBuilder intent(Context context) {
        return new SuccessCaseListTabActivity_.IntentBuilder(context);
    }

    public static SuccessCaseListTabActivity_.IntentBuilder intent(Fragment fragment) {
        return new SuccessCaseListTabActivity_.IntentBuilder(fragment);
    }

    public static SuccessCaseListTabActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new SuccessCaseListTabActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, back is turned into onBackPressed on its first down event. Repeats
        // are skipped, and the key always continues to super.onKeyDown.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)) {
            if (event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // success_case_tablayout must be a TabLayout in this layout, or the cast throws.
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.success_case_tablayout));
        viewDidLoad();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<SuccessCaseListTabActivity_.IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, SuccessCaseListTabActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity is the Context, which requires the fragment to be attached.
            super(fragment.getActivity(), SuccessCaseListTabActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SuccessCaseListTabActivity_.class);
            supportFragment = fragment;
        }

        /**
         * Starting through a fragment sends the result to that fragment. The support fragment
         * takes precedence over the framework one, and the plain Context start is the fallback.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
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
