/*
 * Subclass that binds OrderFlowFollowActivity's views and offers intent builders for it. onCreate
 * makes this instance's notifier current while init_ registers the activity as its listener,
 * restores the previous notifier after super.onCreate, then sets the layout. Every setContentView
 * overload notifies that listener, and onViewChanged looks up rightNameView and orderFlowList
 * before calling viewDidLoad, so the base class only sees those fields filled from viewDidLoad on.
 */
package com.lanvonia.appclient.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderFlowFollowActivity_ extends
		OrderFlowFollowActivity implements HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(notifier);
		// Must run while notifier is current, since the static registration attaches to whichever
		// notifier is current at the call.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Called after super.onCreate, so the base class's onCreate runs before any view is bound;
		// each later setContentView call rebinds the fields and runs viewDidLoad again.
		setContentView(R.layout.activity_order_flow_follow);
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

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

	public static OrderFlowFollowIntentBuilder intent(Context context) {
		return new OrderFlowFollowIntentBuilder(context);
	}

	public static OrderFlowFollowIntentBuilder intent(android.app.Fragment fragment) {
		return new OrderFlowFollowIntentBuilder(fragment);
	}

	public static OrderFlowFollowIntentBuilder intent(
			android.support.v4.app.Fragment supportFragment) {
		return new OrderFlowFollowIntentBuilder(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK 5, keyCode 4 (KEYCODE_BACK) on its first, non-repeated press is routed to
		// onBackPressed; the event still goes on to super.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		rightNameView = (TextView) hasViews
				.findViewById(R.id.tv_right_name);
		orderFlowList = (ListView) hasViews
				.findViewById(R.id.lv_order_flow);
		viewDidLoad();
	}

	public static class OrderFlowFollowIntentBuilder extends
			ActivityIntentBuilder<OrderFlowFollowIntentBuilder> {

		private android.app.Fragment fragment;
		private android.support.v4.app.Fragment supportFragment;

		public OrderFlowFollowIntentBuilder(Context context) {
			super(context, OrderFlowFollowActivity_.class);
		}

		/**
		 * fragment.getActivity() must be non-null, so the fragment has to be attached when the
		 * builder is made.
		 */
		public OrderFlowFollowIntentBuilder(android.app.Fragment fragment) {
			super(fragment.getActivity(), OrderFlowFollowActivity_.class);
			this.fragment = fragment;
		}

		public OrderFlowFollowIntentBuilder(
				android.support.v4.app.Fragment supportFragment) {
			super(supportFragment.getActivity(), OrderFlowFollowActivity_.class);
			this.supportFragment = supportFragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// The support fragment is tried first, then the framework fragment, so the fragment
			// that built the intent receives the result; with neither, the base builder starts it.
			if (supportFragment != null) {
				supportFragment.startActivityForResult(intent, requestCode);
			} else if (fragment != null) {
				fragment.startActivityForResult(intent, requestCode);
			} else {
				super.startForResult(requestCode);
			}
		}

	}
}
