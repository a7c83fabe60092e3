/*
 * Subclass that binds the parent's views and launches the screen. onCreate registers this object
 * with a view-change notifier, then sets the layout. Each setContentView variant then fires
 * onViewChanged, which looks up every annotated view by id and finally calls viewDidLoad.
 * IntentBuilder builds the launch intent for this class and routes results back to a fragment when
 * started from one.
 */
package com.lanvonia.appclient.ui.product;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.sprovider.views.SliderView;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrusteeshipServiceActivity_ extends TrusteeshipServiceActivity implements HasViews, OnViewChangedListener {
	/**
	 * This object's own notifier. onCreate installs it only around super.onCreate, so
	 * registrations go to it, then puts the previous notifier back.
	 */
	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		// Registration must happen while this notifier is installed, which is why it sits between
		// the two replaceNotifier calls.
		registerViewListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set only after super.onCreate returns. View fields are therefore still
		// null during super.onCreate; they are bound here, which also triggers viewDidLoad.
		setContentView(R.layout.activity_trusteeship_service);
	}

	private void registerViewListener(Bundle bundle) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Any later call to a setContentView variant rebinds every view field and runs viewDidLoad
		// again, re-attaching the listeners.
		viewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		viewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		viewChangedNotifier.notifyViewChanged(this);
	}

	public static IntentBuilder intent(Context context) {
		return new IntentBuilder(context);
	}

	public static IntentBuilder intent(Fragment fragment) {
		return new IntentBuilder(fragment);
	}

	public static IntentBuilder intent(android.support.v4.app.Fragment fragment) {
		return new IntentBuilder(fragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On SDK levels below 5, the back key (code 4) is turned into onBackPressed on its first,
		// non-repeated press; the event is still passed to super in all cases.
		if (SdkVersionHelper.getSdkInt() < 5) {
			if (((keyCode == 4) && (event.getRepeatCount() == 0))) {
				this.onBackPressed();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// findViewById returns null for an id missing from the layout, and a view of another type
		// makes the cast throw.
		workTimeView = ((TextView) hasViews.findViewById(R.id.tv_provider_work_time));
		takeSchemeButton = ((FButton) hasViews.findViewById(R.id.fbtn_take_scheme));
		serviceFlowView = ((ImageView) hasViews.findViewById(R.id.iv_service_flow));
		productIntroView = ((TextView) hasViews.findViewById(R.id.tv_product_intro));
		providerNameView = ((TextView) hasViews.findViewById(R.id.tv_product_provider_name));
		analystScoreBar = ((RatingBar) hasViews.findViewById(R.id.rb_provider_analyst_score));
		serviceCycleView = ((TextView) hasViews.findViewById(R.id.tv_service_cycle));
		popularizeCostYearView = ((TextView) hasViews.findViewById(R.id.tv_popularize_cost_year));
		productNameView = ((TextView) hasViews.findViewById(R.id.tv_product_name));
		gradeView = ((TextView) hasViews.findViewById(R.id.tv_grade));
		serviceCycleSlider = ((SliderView) hasViews.findViewById(R.id.sv_service_cycle));
		serviceCallLayout = ((RelativeLayout) hasViews.findViewById(R.id.rl_service_call));
		goodEvaluateRateView = ((TextView) hasViews.findViewById(R.id.tv_good_evaluate_rate));
		popularizeCostSlider = ((SliderView) hasViews.findViewById(R.id.sv_popularize_cost_year));
		changeProviderLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_cate_change_provider));
		providerDetailLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_provider_detail));
		certificationContentLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_certification_content));
		volumeNumView = ((TextView) hasViews.findViewById(R.id.tv_cate_volume_num));
		industryLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_industry));
		providerIconView = ((ImageView) hasViews.findViewById(R.id.iv_product_provider_icon));
		certificationAllLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_certification_all));
		providerPriceView = ((TextView) hasViews.findViewById(R.id.tv_provider_price));
		// Runs last, so viewDidLoad sees every field bound.
		viewDidLoad();
	}

	public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
		private Fragment fragment;
		private android.support.v4.app.Fragment supportFragment;

		public IntentBuilder(Context context) {
			super(context, TrusteeshipServiceActivity_.class);
		}

		public IntentBuilder(Fragment fragment) {
			// Uses the fragment's activity as context, so the fragment must be attached or
			// getActivity returns null.
			super(fragment.getActivity(), TrusteeshipServiceActivity_.class);
			this.fragment = fragment;
		}

		public IntentBuilder(android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), TrusteeshipServiceActivity_.class);
			this.supportFragment = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// Prefers the support fragment, then the platform fragment, so the result is delivered
			// to that fragment's onActivityResult; otherwise it starts from the context.
			if (supportFragment != null) {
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
