/*
 * Concrete subclass that binds the three ViewById fields of ChangePasswordActivity and provides
 * its intent builders. During onCreate its own OnViewChangedNotifier is made current so this
 * instance registers on it, then the previous one is restored and the layout set. Each
 * setContentView overload then notifies, running onViewChanged, which looks up the views and calls
 * viewDidLoad. The builders start this subclass from a Context, a framework Fragment or a support
 * Fragment.
 */
package com.lanvonia.appclient.ui.me;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChangePasswordActivity_ extends ChangePasswordActivity
		implements HasViews, OnViewChangedListener {

	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The replace, register, restore order confines registration to this notifier without
		// disturbing the shared one.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		registerListeners(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Sets the layout last, which binds the views and triggers viewDidLoad.
		setContentView(R.layout.activity_me_account_setting);
	}

	private void registerListeners(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Each call rebinds the fields and reruns viewDidLoad, which sets the update button's
		// listener again.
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

	public static ChangePasswordActivity_.ChangePasswordIntentBuilder intent(
			Context context) {
		return new ChangePasswordActivity_.ChangePasswordIntentBuilder(context);
	}

	public static ChangePasswordActivity_.ChangePasswordIntentBuilder intent(
			Fragment fragment) {
		return new ChangePasswordActivity_.ChangePasswordIntentBuilder(
				fragment);
	}

	public static ChangePasswordActivity_.ChangePasswordIntentBuilder intent(
			android.support.v4.app.Fragment supportFragment) {
		return new ChangePasswordActivity_.ChangePasswordIntentBuilder(supportFragment);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only below SDK level 5: a first, non-repeated back press (key code 4) calls
		// onBackPressed explicitly before normal handling.
		if (SdkVersionHelper.getSdkInt() < 5 && keyCode == 4
				&& event.getRepeatCount() == 0) {
			this.onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		passwordEdit = ((EditText) hasViews.findViewById(R.id.et_pwdPassword1));
		confirmPasswordEdit = ((EditText) hasViews
				.findViewById(R.id.et_pwdPassword2));
		updateButton = ((FButton) hasViews.findViewById(R.id.btn_pwdUpdate));
		// Called after all three lookups because bindEvents uses updateButton.
		viewDidLoad();
	}

	public static class ChangePasswordIntentBuilder extends
			ActivityIntentBuilder<ChangePasswordActivity_.ChangePasswordIntentBuilder> {

		/**
		 * Set only by the matching constructor; used to route startForResult.
		 */
		private Fragment fragment;
		private android.support.v4.app.Fragment supportFragment;

		public ChangePasswordIntentBuilder(Context context) {
			super(context, ChangePasswordActivity_.class);
		}

		public ChangePasswordIntentBuilder(Fragment fragment) {
			super(fragment.getActivity(), ChangePasswordActivity_.class);
			this.fragment = fragment;
		}

		public ChangePasswordIntentBuilder(
				android.support.v4.app.Fragment supportFragment) {
			super(supportFragment.getActivity(), ChangePasswordActivity_.class);
			this.supportFragment = supportFragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// Prefers the support fragment, then the framework fragment, so results return to the
			// fragment that built the intent; otherwise the superclass starts from the Context.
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
