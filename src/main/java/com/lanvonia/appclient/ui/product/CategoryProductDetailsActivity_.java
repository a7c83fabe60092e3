/*
 * Subclass of CategoryProductDetailsActivity that installs the details layout and fills every view
 * field of the superclass from it. onCreate registers this object with its own
 * OnViewChangedNotifier. It then sets the content view, and each setContentView override fires
 * that notifier. This reaches onViewChanged, which binds the views and then calls viewDidLoad, so
 * viewDidLoad only runs once the fields are bound. The nested DetailsIntentBuilder creates intents
 * that target this subclass rather than the plain superclass.
 */
package com.lanvonia.appclient.ui.product;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CategoryProductDetailsActivity_
        extends CategoryProductDetailsActivity
        implements HasViews, OnViewChangedListener {

    /**
     * Per-instance notifier; the setContentView overrides fire it, and onCreate points the static
     * registration at it.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier currently in effect and makes viewNotifier the one
        // that static registerOnViewChangedListener writes to, so the registration in
        // registerListeners lands on this activity's notifier. The previous notifier is put back
        // after super.onCreate, leaving any outer notifier as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so view binding and viewDidLoad happen here and
        // not during the superclass onCreate.
        setContentView(R.layout.activity_category_product_details);
    }

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each setContentView overload notifies after the superclass call, so findViewById in
     * onViewChanged sees the newly installed hierarchy.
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
     * Static entry points for starting this screen; which overload is used decides how
     * startForResult launches the activity.
     */
    public static CategoryProductDetailsActivity_.DetailsIntentBuilder intent(Context context) {
        return new CategoryProductDetailsActivity_.DetailsIntentBuilder(context);
    }

    public static CategoryProductDetailsActivity_.DetailsIntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new CategoryProductDetailsActivity_.DetailsIntentBuilder(supportFragment);
    }

    public static CategoryProductDetailsActivity_.DetailsIntentBuilder intent(Fragment fragment) {
        return new CategoryProductDetailsActivity_.DetailsIntentBuilder(fragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pre-Eclair devices do not dispatch onBackPressed by themselves
        if (((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK)) && (event.getRepeatCount() == 0)) {
            // Below SDK level 5 the framework does not call onBackPressed, so a first,
            // non-repeated back press calls it here; the key event still goes on to
            // super.onKeyDown afterwards.
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup casts to the widget type the superclass field expects, so an id whose view
        // type differs in the layout fails with ClassCastException here; a missing id leaves the
        // field null.
        providerScoreBar = ((RatingBar) hasViews.findViewById(R.id.rb_provider_analyst_score));
        defaultPicView = ((ImageView) hasViews.findViewById(R.id.iv_prod_pic_default));
        evaluateLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_product_evaluate));
        moreProjectLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_standard_more_project));
        peerUseLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_peer_use));
        evaluateContent1Text = ((TextView) hasViews.findViewById(R.id.tv_evaluate_content1));
        moreStandardIcon = ((ImageView) hasViews.findViewById(R.id.iv_more_standard));
        serviceHideLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_standard_service_project_hide));
        safeguardTwoText = ((TextView) hasViews.findViewById(R.id.tv_safeguard_tow));
        productPager = ((ViewPager) hasViews.findViewById(R.id.vp_product));
        safeguardThreeText = ((TextView) hasViews.findViewById(R.id.tv_safeguard_three));
        serviceCallLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_service_call));
        evaluateLevel2Text = ((TextView) hasViews.findViewById(R.id.tv_evaluate2));
        certificationAllLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_certification_all));
        schemeButton = ((FButton) hasViews.findViewById(R.id.fbtn_cate_details_scheme));
        safeguardFourText = ((TextView) hasViews.findViewById(R.id.tv_safeguard_four));
        providerPriceText = ((TextView) hasViews.findViewById(R.id.tv_provider_price));
        providerDetailLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_provider_detail));
        volumeText = ((TextView) hasViews.findViewById(R.id.tv_volume_num));
        productTitleText = ((TextView) hasViews.findViewById(R.id.tv_product_title));
        serviceContentText = ((TextView) hasViews.findViewById(R.id.tv_personal_service_content));
        productDescText = ((TextView) hasViews.findViewById(R.id.tv_product_desc));
        industryLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_industry));
        dotContainer = ((LinearLayout) hasViews.findViewById(R.id.ll_dot_container));
        certificationContentLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_certification_content));
        providerNameText = ((TextView) hasViews.findViewById(R.id.tv_product_provider_name));
        evaluateTime2Text = ((TextView) hasViews.findViewById(R.id.tv_evaluate_time2));
        evaluator2Text = ((TextView) hasViews.findViewById(R.id.tv_evaluator2));
        workTimeText = ((TextView) hasViews.findViewById(R.id.tv_provider_work_time));
        evaluateLevel1Text = ((TextView) hasViews.findViewById(R.id.tv_evaluate1));
        evaluator1Text = ((TextView) hasViews.findViewById(R.id.tv_evaluator1));
        serviceShowLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_standard_service_project_show));
        safeguardOneText = ((TextView) hasViews.findViewById(R.id.tv_safeguard_one));
        referencePriceText = ((TextView) hasViews.findViewById(R.id.tv_reference_price));
        volumeNumText = ((TextView) hasViews.findViewById(R.id.tv_cate_volume_num));
        evaluateNumText = ((TextView) hasViews.findViewById(R.id.tv_product_evaluate_num));
        evaluateTime1Text = ((TextView) hasViews.findViewById(R.id.tv_evaluate_time1));
        evaluateOneLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_product_evaluate_one));
        safeguardLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_safeguard));
        changeProviderLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_cate_change_provider));
        providerIcon = ((ImageView) hasViews.findViewById(R.id.iv_product_provider_icon));
        goodRateText = ((TextView) hasViews.findViewById(R.id.tv_good_evaluate_rate));
        gradeText = ((TextView) hasViews.findViewById(R.id.tv_grade));
        evaluateContent2Text = ((TextView) hasViews.findViewById(R.id.tv_evaluate_content2));

        // Runs only after all fields above are assigned, so code in viewDidLoad can use them.
        viewDidLoad();
    }

    /**
     * Intent builder for CategoryProductDetailsActivity_; it remembers a launching fragment so
     * that results are delivered to that fragment.
     */
    public static class DetailsIntentBuilder
            extends ActivityIntentBuilder<CategoryProductDetailsActivity_.DetailsIntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public DetailsIntentBuilder(Context context) {
            super(context, CategoryProductDetailsActivity_.class);
        }

        /**
         * Uses fragment.getActivity() as the context, so the fragment must be attached to an
         * activity when the builder is created.
         */
        public DetailsIntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), CategoryProductDetailsActivity_.class);
            this.fragment = fragment;
        }

        public DetailsIntentBuilder(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), CategoryProductDetailsActivity_.class);
            this.supportFragment = supportFragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment takes priority, then a framework fragment; with neither set, the
            // base builder starts the activity from its context, and the result returns to that
            // context's activity.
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
