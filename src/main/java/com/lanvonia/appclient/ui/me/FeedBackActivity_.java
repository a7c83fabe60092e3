/*
 * Concrete subclass that wires FeedBackActivity's six ViewById fields and offers intent builders.
 * It makes its own OnViewChangedNotifier current while registering itself and running the parent's
 * onCreate, then restores the previous notifier and sets the layout. The setContentView overrides
 * notify it, and onViewChanged looks up each view before calling viewDidLoad; until then the
 * parent's view fields are null.
 */
package com.lanvonia.appclient.ui.me;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FeedBackActivity_ extends FeedBackActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registrations made between this swap and the restore below go to this activity's own
		// notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		registerListeners(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Inflating here triggers onViewChanged, so view binding and viewDidLoad follow
		// immediately.
		setContentView(R.layout.activity_feed_back);
	}

	private void registerListeners(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Re-setting content rebinds the views and calls viewDidLoad again, which reattaches the
		// close and submit listeners.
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

	public static FeedBackActivity_.FeedBackIntentBuilder intent(Context context) {
		return new FeedBackActivity_.FeedBackIntentBuilder(context);
	}

	public static FeedBackActivity_.FeedBackIntentBuilder intent(
			Fragment fragment) {
		return new FeedBackActivity_.FeedBackIntentBuilder(fragment);
	}

	public static FeedBackActivity_.FeedBackIntentBuilder intent(
			android.support.v4.app.Fragment supportFragment) {
		return new FeedBackActivity_.FeedBackIntentBuilder(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For SDK levels under 5 only: the first press of key code 4 (back) calls onBackPressed
		// itself, then the superclass still handles the event.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4
				&& event.getRepeatCount() == 0) {
			this.onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		titleText = ((TextView) hasViews.findViewById(R.id.tv_activity_name));
		phoneEdit = ((EditText) hasViews.findViewById(R.id.feed_back_phone_et));
		rightText = ((TextView) hasViews.findViewById(R.id.tv_right_name));
		centerTitleText = ((TextView) hasViews
				.findViewById(R.id.tv_activity_name_center));
		feedBackEdit = ((EditText) hasViews.findViewById(R.id.feed_back_et));
		closeLayout = ((RelativeLayout) hasViews
				.findViewById(R.id.rl_activity_close));
		// Runs after every lookup because initEvent uses closeLayout and rightText.
		viewDidLoad();
	}

	public static class FeedBackIntentBuilder extends
			ActivityIntentBuilder<FeedBackActivity_.FeedBackIntentBuilder> {

		/**
		 * At most one of these is non-null, set by the constructor that was used.
		 */
		private Fragment fragment;
		private android.support.v4.app.Fragment supportFragment;

		public FeedBackIntentBuilder(Context context) {
			super(context, FeedBackActivity_.class);
		}

		public FeedBackIntentBuilder(Fragment fragment) {
			// The Context comes from the fragment's activity at construction time.
			super(fragment.getActivity(), FeedBackActivity_.class);
			this.fragment = fragment;
		}

		public FeedBackIntentBuilder(android.support.v4.app.Fragment supportFragment) {
			super(supportFragment.getActivity(), FeedBackActivity_.class);
			this.supportFragment = supportFragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// Result routing: support fragment first, then framework fragment, else the superclass
			// starts from the Context.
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
