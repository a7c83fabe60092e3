/*
 * Subclass of OrderActivity that its intent builders launch. It inflates activity_order, binds the
 * tab layout field and then runs viewDidLoad. onCreate makes this instance's notifier current,
 * registers itself as listener, runs the parent onCreate, restores the previous notifier and only
 * then sets the content view, so the view-changed callback comes after the parent's creation
 * steps. Every setContentView overload notifies, so each new content view re-binds tabLayout and
 * re-runs viewDidLoad.
 */
package com.lanvonia.appclient.ui.order;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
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

public final class OrderActivity_
    extends OrderActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this instance's view-changed listeners; each setContentView overload fires it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before.
        // registerOnViewChangedListener adds to whichever notifier is current, so this swap is
        // what routes the registration below to this instance.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back, so later registrations made elsewhere do not land on
        // this instance.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the listener is registered, so onViewChanged fires right after inflation.
        setContentView(R.layout.activity_order);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The parent inflates first, so findViewById in onViewChanged can find the new views.
        super.setContentView(layoutResID);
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

    /**
     * Builds a launch intent from an activity context, a platform fragment or a support fragment.
     * The fragment forms let startForResult deliver the result to that fragment.
     */
    public static OrderActivityIntentBuilder intent(Context context) {
        return new OrderActivityIntentBuilder(context);
    }

    public static OrderActivityIntentBuilder intent(Fragment fragment) {
        return new OrderActivityIntentBuilder(fragment);
    }

    public static OrderActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below SDK level ECLAIR is the first back press (repeat count 0) turned into
        // onBackPressed; the event still goes on to the parent handler in every case.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Sets the view field first so it is already bound when viewDidLoad runs.
        tabLayout = ((TabLayout) hasViews.findViewById(R.id.order_tablayout));
        viewDidLoad();
    }

    public static class OrderActivityIntentBuilder
        extends ActivityIntentBuilder<OrderActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public OrderActivityIntentBuilder(Context context) {
            super(context, OrderActivity_.class);
        }

        /**
         * Takes its context from the fragment's activity and keeps the fragment so startForResult
         * can start from it.
         */
        public OrderActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), OrderActivity_.class);
            this.fragment = fragment;
        }

        public OrderActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence over a platform fragment. With neither, the
            // parent builder starts from its context, so the result returns to that activity.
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
