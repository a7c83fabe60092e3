/*
 * Subclass that binds the review list and builds intents that start this screen. onCreate installs
 * its own notifier, registers itself, runs the parent onCreate, restores the previous notifier and
 * only then sets the layout. Each setContentView overload then notifies listeners. onViewChanged
 * looks up the swipe-menu list and calls viewDidLoad, which attaches the refresh listener. The
 * static intent methods return a builder for a Context, a framework Fragment or a support
 * Fragment, and startForResult prefers the fragment it was given.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.swipemenulistview.SwipeMenuListView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProductEvaluateActivity_
    extends ProductEvaluateActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must surround init_ so that the registration lands on this instance's notifier.
        // Restoring afterwards keeps any outer notifier intact.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so evaluateList is still null during the
        // parent's onCreate.
        setContentView(R.layout.activity_product_evaluate);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Firing after super.setContentView lets onViewChanged find views in the new layout.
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

    public static ProductEvaluateActivity_.IntentBuilder_ intent(Context context) {
        return new ProductEvaluateActivity_.IntentBuilder_(context);
    }

    public static ProductEvaluateActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new ProductEvaluateActivity_.IntentBuilder_(fragment);
    }

    public static ProductEvaluateActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new ProductEvaluateActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The explicit onBackPressed call happens only below Eclair and only for a first,
        // non-repeated back press. The key still reaches super afterwards.
        if ((SdkVersionHelper.getSdkInt()< Build.VERSION_CODES.ECLAIR)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null if the id is missing. A view that is not a SwipeMenuListView
        // makes the cast throw.
        evaluateList = ((SwipeMenuListView) hasViews.findViewById(R.id.slv_evaluate));
        // Called after every content-view change, so the refresh listener is set again each time.
        viewDidLoad();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<ProductEvaluateActivity_.IntentBuilder_> {

        private android.app.Fragment fragment_;
        private android.support.v4.app.Fragment supportFragment_;

        public IntentBuilder_(Context context) {
            super(context, ProductEvaluateActivity_.class);
        }

        public IntentBuilder_(android.app.Fragment fragment) {
            // The fragment's activity becomes the Context, and the fragment is stored for result
            // routing.
            super(fragment.getActivity(), ProductEvaluateActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ProductEvaluateActivity_.class);
            supportFragment_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // Order of preference: support fragment, then framework fragment, then the Context.
            // The result returns to whichever one started the activity.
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
