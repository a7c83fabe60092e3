/*
 * Subclass that binds this screen's views and offers intent builders. While super.onCreate runs,
 * onCreate installs its own view-change notifier so that registering as a listener attaches to it.
 * It then restores the previous notifier and sets the layout. Every setContentView variant fires
 * the notifier, which calls onViewChanged to look up the five views and run viewDidLoad. The
 * static intent methods return an IntentBuilder_ tied to a context, framework fragment or support
 * fragment, and startForResult launches through whichever fragment was given.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AdjustBidActivity_ extends AdjustBidActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must wrap super.onCreate so that only registrations made during it go to this
        // activity's notifier. Restoring afterwards leaves any outer notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here is what triggers the view lookup; before this call the view
        // fields are null.
        setContentView(R.layout.activity_adjust_bid);
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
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

    public static AdjustBidActivity_.IntentBuilder_ intent(Context context) {
        return new AdjustBidActivity_.IntentBuilder_(context);
    }

    public static AdjustBidActivity_.IntentBuilder_ intent(android.app.Fragment fragment) {
        return new AdjustBidActivity_.IntentBuilder_(fragment);
    }

    public static AdjustBidActivity_.IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new AdjustBidActivity_.IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5 the framework does not route the back key to onBackPressed, so a first,
        // non-repeated back press calls it here. The key still goes on to the default handling.
        if ((SdkVersionHelper.getSdkInt()< 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is looked up by id before viewDidLoad so that listener setup sees bound
        // fields.
        currentBidText = ((TextView) hasViews.findViewById(R.id.current_bid_tv));
        confirmButton = ((Button) hasViews.findViewById(R.id.confirm_btn));
        adjustBidEdit = ((EditText) hasViews.findViewById(R.id.adjust_bid_et));
        keywordText = ((TextView) hasViews.findViewById(R.id.keyword_tv));
        avgRankText = ((TextView) hasViews.findViewById(R.id.avg_rank_tv));
        viewDidLoad();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<AdjustBidActivity_.IntentBuilder_>
    {

        /**
         * Only the field matching the constructor used is set; both stay null for a plain context.
         */
        private android.support.v4.app.Fragment fragmentSupport_;
        private Fragment fragment_;

        public IntentBuilder_(Context context) {
            super(context, AdjustBidActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AdjustBidActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), AdjustBidActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes precedence over a framework fragment, so the result returns
            // to that fragment. With neither, the builder's context starts the activity.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_ != null) {
                    fragment_.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
