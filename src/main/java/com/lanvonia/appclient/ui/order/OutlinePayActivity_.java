/*
 * Subclass that injects OutlinePayActivity's button and builds intents to start it. onCreate swaps
 * in this instance's notifier so init_ can register the activity as its listener, puts the old
 * notifier back, and then sets the layout. Each setContentView overload fires the notifier, and
 * onViewChanged finds contactPlatformButton and calls viewDidLoad. A second setContentView would
 * therefore bind the button and call viewDidLoad again.
 */
package com.lanvonia.appclient.ui.order;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OutlinePayActivity_ extends OutlinePayActivity implements
		HasViews, OnViewChangedListener {
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(notifier);
		// Registration is static and goes to the current notifier, so it must happen between the
		// two replaceNotifier calls.
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Because the layout is set after super.onCreate, the base onCreate cannot yet use
		// contactPlatformButton.
		setContentView(R.layout.activity_outline_pay);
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

	public static OutlinePayIntentBuilder intent(Context context) {
		return new OutlinePayIntentBuilder(context);
	}

	public static OutlinePayIntentBuilder intent(android.app.Fragment fragment) {
		return new OutlinePayIntentBuilder(fragment);
	}

	public static OutlinePayIntentBuilder intent(
			android.support.v4.app.Fragment supportFragment) {
		return new OutlinePayIntentBuilder(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only for SDK levels below 5: a first, non-repeated press of keyCode 4, the back key,
		// calls onBackPressed before super handles the event.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		contactPlatformButton = (FButton) hasViews
				.findViewById(R.id.btn_contact_platform);
		viewDidLoad();
	}

	public static class OutlinePayIntentBuilder extends
			ActivityIntentBuilder<OutlinePayIntentBuilder> {

		private android.app.Fragment fragment;
		private android.support.v4.app.Fragment supportFragment;

		public OutlinePayIntentBuilder(Context context) {
			super(context, OutlinePayActivity_.class);
		}

		/**
		 * Uses the fragment's activity as the context, which requires the fragment to be attached,
		 * and keeps the fragment so startForResult can start from it.
		 */
		public OutlinePayIntentBuilder(android.app.Fragment fragment) {
			super(fragment.getActivity(), OutlinePayActivity_.class);
			this.fragment = fragment;
		}

		public OutlinePayIntentBuilder(
				android.support.v4.app.Fragment supportFragment) {
			super(supportFragment.getActivity(), OutlinePayActivity_.class);
			this.supportFragment = supportFragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// Whichever fragment was given starts the activity, so that fragment gets
			// onActivityResult; a builder made from a context falls back to the base
			// implementation.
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
