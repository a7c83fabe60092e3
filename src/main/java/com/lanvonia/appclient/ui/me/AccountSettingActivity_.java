/*
 * Concrete subclass that binds the ViewById fields of AccountSettingActivity and supplies intent
 * builders. onCreate makes its own OnViewChangedNotifier current while registering itself and
 * running the parent's onCreate, restores the previous one, then sets the layout. Every
 * setContentView overload fires that notifier, which calls onViewChanged to look up each view and
 * then viewDidLoad, so the parent's view fields are null until the layout is set. The static
 * intent methods build an Intent for this subclass from a Context, a framework Fragment or a
 * support Fragment.
 */
package com.lanvonia.appclient.ui.me;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.views.CircleImageView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountSettingActivity_ extends AccountSettingActivity
		implements HasViews, OnViewChangedListener {

	/**
	 * Holds the listeners registered during onCreate; notifyViewChanged on it calls onViewChanged.
	 */
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping the notifier makes registerListeners, and any registration inside
		// super.onCreate, attach to this instance's notifier; restoring afterwards leaves the
		// shared current notifier as it was.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		registerListeners(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Setting the layout here fires the notifier, so views are bound and viewDidLoad runs
		// right after onCreate's other steps.
		setContentView(R.layout.activity_account_setting);
	}

	private void registerListeners(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Calling any setContentView overload again rebinds the fields and reruns viewDidLoad,
		// attaching the click listeners again.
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

	public static AccountSettingActivity_.AccountSettingIntentBuilder intent(
			Context context) {
		return new AccountSettingActivity_.AccountSettingIntentBuilder(context);
	}

	public static AccountSettingActivity_.AccountSettingIntentBuilder intent(
			Fragment fragment) {
		return new AccountSettingActivity_.AccountSettingIntentBuilder(
				fragment);
	}

	public static AccountSettingActivity_.AccountSettingIntentBuilder intent(
			android.support.v4.app.Fragment supportFragment) {
		return new AccountSettingActivity_.AccountSettingIntentBuilder(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Below SDK level 5, a first, non-repeated press of key code 4 (back) calls onBackPressed
		// directly; the event is still passed on to the superclass.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4
				&& event.getRepeatCount() == 0) {
			this.onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		userPhoneText = ((TextView) hasViews.findViewById(R.id.tv_user_phone));
		boundPhoneLayout = ((LinearLayout) hasViews
				.findViewById(R.id.ll_bound_phone));
		avatarImage = ((CircleImageView) hasViews
				.findViewById(R.id.iv_login_logo));
		boundBaiduText = ((TextView) hasViews
				.findViewById(R.id.tv_bound_baidu_account));
		boundPhoneChangeText = ((TextView) hasViews
				.findViewById(R.id.tv_bound_phone_change));
		userNameText = ((TextView) hasViews.findViewById(R.id.login_user_name));
		changePasswordText = ((TextView) hasViews
				.findViewById(R.id.tv_change_password));
		logOutText = ((TextView) hasViews.findViewById(R.id.tv_bnLogOut));
		changePhoneLayout = ((LinearLayout) hasViews
				.findViewById(R.id.ll_change_phone));
		// viewDidLoad comes last because initEvent, reached from it, uses the fields assigned
		// above.
		viewDidLoad();
	}

	public static class AccountSettingIntentBuilder extends
			ActivityIntentBuilder<AccountSettingActivity_.AccountSettingIntentBuilder> {

		/**
		 * At most one of these is set, depending on which constructor ran.
		 */
		private Fragment fragment;
		private android.support.v4.app.Fragment supportFragment;

		public AccountSettingIntentBuilder(Context context) {
			super(context, AccountSettingActivity_.class);
		}

		public AccountSettingIntentBuilder(Fragment fragment) {
			super(fragment.getActivity(), AccountSettingActivity_.class);
			this.fragment = fragment;
		}

		public AccountSettingIntentBuilder(
				android.support.v4.app.Fragment supportFragment) {
			super(supportFragment.getActivity(), AccountSettingActivity_.class);
			this.supportFragment = supportFragment;
		}

		@Override
		public void startForResult(int requestCode) {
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
