/*
 * Concrete AndroidAnnotations subclass that builds the price-high screen of PriceHighActivity.
 * During onCreate this activity is registered on its own notifier, and once the parent's onCreate
 * has run the price_high layout is inflated. Each setContentView override then fires
 * onViewChanged, which fills all seventeen @ViewById fields and calls viewDidLoad. IntentBuilder
 * launches the screen from a Context or from either kind of fragment, and returns results to that
 * fragment.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.tool.examination.promotion.views.CoinDropView;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PriceHighActivity_ extends PriceHighActivity implements HasViews , OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier only around the registration and super.onCreate, then
        // puts the previous static notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Inflating here, after super.onCreate, leaves the parent's fields null during its
        // onCreate. This call starts view binding through the override below.
        setContentView(R.layout.price_high);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Fires onViewChanged after every content change, so the fields always point into the
        // current layout.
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
        // API levels below 5 lack platform dispatch to onBackPressed, so the first BACK press is
        // forwarded to it here, which calls defaultFinish. The key event still reaches
        // super.onKeyDown.
        if (SdkVersionHelper.getSdkInt()<5 &&keyCode == KeyEvent.KEYCODE_BACK&&event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onViewChanged(HasViews hasViews) {
        // Assigns every @ViewById field declared in PriceHighActivity. Any id absent from the
        // layout yields null from findViewById and leaves that field null.
        afterTitle = ((TextView) hasViews.findViewById(R.id.tv_adjust_price_after_title));
        listTitleLayout = ((LinearLayout) hasViews.findViewById(R.id.price_high_list_title_ll));
        beforeTitle = ((TextView) hasViews.findViewById(R.id.tv_adjust_price_before_title));
        errorTips1Layout = ((RelativeLayout) hasViews.findViewById(R.id.rl_price_high_error_tips1));
        coinAnimation = ((CoinDropView) hasViews.findViewById(R.id.sfv_animation));
        knowDetailText = ((TextView) hasViews.findViewById(R.id.tv_know_detail));
        loadingTitle = ((TextView) hasViews.findViewById(R.id.tv_loading_title));
        errorTips2Text = ((TextView) hasViews.findViewById(R.id.tv_price_high_error_tips2));
        loadingLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_loading));
        afterDetailsLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_after_adjust_details));
        adjustButton = ((FButton) hasViews.findViewById(R.id.fb_adjust_price));
        afterTipsLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_after_adjust_tips));
        afterTitleLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_adjust_price_after_title));
        adjustPriceContent = ((LinearLayout) hasViews.findViewById(R.id.ll_adjust_price_content));
        errorTips3Text = ((TextView) hasViews.findViewById(R.id.tv_price_high_error_tips3));
        beforeBottomText = ((TextView) hasViews.findViewById(R.id.tv_adjust_price_before_bottom));
        afterTipsText = ((TextView) hasViews.findViewById(R.id.tv_after_adjust_tips));
        // Called only after all fields are set, so the parent's viewDidLoad and bindClickListeners
        // see bound views.
        viewDidLoad();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<IntentBuilder> {

        private android.support.v4.app.Fragment supportFragment;
        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, PriceHighActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's host activity serves as the Context that builds the Intent.
            super(fragment.getActivity(), PriceHighActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), PriceHighActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is checked first, then a framework fragment, so the result
            // returns to that fragment. A builder made from a Context uses the base
            // startForResult.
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
