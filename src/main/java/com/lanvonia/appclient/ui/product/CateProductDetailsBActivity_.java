/*
 * Subclass that injects CateProductDetailsBActivity's views and provides intent builders for it.
 * onCreate makes this instance's notifier current while init_ registers the activity as its
 * listener, restores the previous notifier after super.onCreate, then sets
 * activity_cate_pro_details_b. Each setContentView overload fires the notifier, and onViewChanged
 * then looks up seven views and calls viewDidLoad.
 */
package com.lanvonia.appclient.ui.product;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wj.refresh.PullRefreshLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CateProductDetailsBActivity_ extends CateProductDetailsBActivity
		implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(this.notifier);
		// Registration attaches to whichever notifier is current, so it must sit between the two
		// replaceNotifier calls.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// The layout is set after super.onCreate, so none of the injected fields are usable in the
		// base onCreate.
		setContentView(com.lanvonia.appclient.R.layout.activity_cate_pro_details_b);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		this.notifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view,
			ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		this.notifier.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		this.notifier.notifyViewChanged(this);
	}

	/**
	 * Each intent overload returns a builder whose start methods launch this subclass, the class
	 * that performs the injection.
	 */
	public static CateProductDetailsBIntentBuilder intent(
			Context context) {
		return new CateProductDetailsBIntentBuilder(
				context);
	}

	public static CateProductDetailsBIntentBuilder intent(
			Fragment fragment) {
		return new CateProductDetailsBIntentBuilder(
				fragment);
	}

	public static CateProductDetailsBIntentBuilder intent(
			android.support.v4.app.Fragment supportFragment) {
		return new CateProductDetailsBIntentBuilder(
				supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On SDK levels below 5, a first, non-repeated press of keyCode 4 (back) is routed to
		// onBackPressed; super still receives the event.
		if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == 4)
				&& (event.getRepeatCount() == 0)) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Any id absent from the layout leaves its field null, since findViewById returns null for
		// it; viewDidLoad runs only after all seven fields are assigned.
		this.rightOnlyIcon = ((ImageView) hasViews
				.findViewById(com.lanvonia.appclient.R.id.iv_right_only));
		this.refreshLayout = ((PullRefreshLayout) hasViews
				.findViewById(com.lanvonia.appclient.R.id.prl_refresh));
		this.redWalletDesc = ((TextView) hasViews
				.findViewById(com.lanvonia.appclient.R.id.tv_red_wallet_prod_desc));
		this.schemeLayout = ((LinearLayout) hasViews
				.findViewById(com.lanvonia.appclient.R.id.ll_cate_details_scheme));
		this.serviceCallLayout = ((RelativeLayout) hasViews
				.findViewById(com.lanvonia.appclient.R.id.rl_service_call));
		this.redWalletImage = ((ImageView) hasViews
				.findViewById(com.lanvonia.appclient.R.id.iv_red_wallet_prod));
		this.providerList = ((ListView) hasViews
				.findViewById(com.lanvonia.appclient.R.id.lv_provider));
		viewDidLoad();
	}

	public static class CateProductDetailsBIntentBuilder
			extends
				ActivityIntentBuilder<CateProductDetailsBIntentBuilder> {
		private Fragment fragment;
		private android.support.v4.app.Fragment supportFragment;

		public CateProductDetailsBIntentBuilder(Context context) {
			super(context, CateProductDetailsBActivity_.class);
		}

		/**
		 * The fragment's activity becomes the intent's context, so the fragment must already be
		 * attached.
		 */
		public CateProductDetailsBIntentBuilder(
				Fragment fragment) {
			super(fragment.getActivity(),
					CateProductDetailsBActivity_.class);
			this.fragment = fragment;
		}

		public CateProductDetailsBIntentBuilder(
				android.support.v4.app.Fragment supportFragment) {
			super(supportFragment.getActivity(),
					CateProductDetailsBActivity_.class);
			this.supportFragment = supportFragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// Prefers the support fragment, then the framework one, so the starting fragment
			// receives onActivityResult; a builder made from a context starts through the base
			// class.
			if (this.supportFragment != null) {
				this.supportFragment.startActivityForResult(this.intent,
						requestCode);
			} else if (this.fragment != null) {
				this.fragment.startActivityForResult(this.intent, requestCode);
			} else
				super.startForResult(requestCode);
		}
	}
}
