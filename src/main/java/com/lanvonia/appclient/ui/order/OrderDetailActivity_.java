/*
 * Subclass of OrderDetailActivity that its intent builders launch. It inflates
 * activity_order_detail, binds the list view and runs viewDidLoad, which attaches the item click
 * listener. onCreate installs this instance's notifier as the current one while it registers
 * itself and calls the parent onCreate, then restores the old notifier and sets the content view.
 * Each setContentView overload notifies, so the list field is re-bound and viewDidLoad runs again
 * whenever the content view changes.
 */
package com.lanvonia.appclient.ui.order;

import android.app.Fragment;
import android.content.Context;
import android.os.Build;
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

public final class OrderDetailActivity_
    extends OrderDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds this instance's listener; notified after each content view change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this instance's notifier is made
        // current first and the previous one is kept for restoring.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after the parent onCreate, so the listener is in place and the list is bound right
        // after inflation.
        setContentView(R.layout.activity_order_detail);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates before notifying, so the list view can be found in onViewChanged.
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
     * Launch entry points for an activity context, a platform fragment or a support fragment. A
     * fragment form lets a result go back to that fragment.
     */
    public static OrderDetailActivityIntentBuilder intent(Context context) {
        return new OrderDetailActivityIntentBuilder(context);
    }

    public static OrderDetailActivityIntentBuilder intent(Fragment fragment) {
        return new OrderDetailActivityIntentBuilder(fragment);
    }

    public static OrderDetailActivityIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new OrderDetailActivityIntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level ECLAIR, the first back press becomes onBackPressed; the key event is
        // still passed to the parent afterwards.
        if ((SdkVersionHelper.getSdkInt() < Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The list must be bound before viewDidLoad, which sets its item click listener.
        listView = ((ListView) hasViews.findViewById(R.id.lv_order_detail));
        viewDidLoad();
    }

    public static class OrderDetailActivityIntentBuilder
        extends ActivityIntentBuilder<OrderDetailActivityIntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public OrderDetailActivityIntentBuilder(Context context) {
            super(context, OrderDetailActivity_.class);
        }

        /**
         * Uses the fragment's activity as context and keeps the fragment for startForResult.
         */
        public OrderDetailActivityIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), OrderDetailActivity_.class);
            this.fragment = fragment;
        }

        public OrderDetailActivityIntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OrderDetailActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Starts from the support fragment first, then from the platform fragment, and
            // otherwise from the builder's context.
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
