/*
 * Activity subclass that binds the views of BoundBaiduAccountActivity and provides intent builders
 * for starting it. onCreate swaps in its own notifier while registering, and afterwards
 * setContentView inflates the layout. Every setContentView overload fires the notifier, so
 * onViewChanged assigns all view fields and calls viewDidLoad each time the content view changes.
 * The builder's startForResult sends the result request through whichever fragment or context
 * created it.
 */
package com.lanvonia.appclient.ui.login;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BoundBaiduAccountActivity_ extends
		BoundBaiduAccountActivity implements HasViews,
		OnViewChangedListener {
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(notifier);
		initFromBundle(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
		// Called after super.onCreate, so the view fields are only assigned and viewDidLoad only
		// runs at the very end of onCreate.
		setContentView(R.layout.activity_bound_baidu_account);

	}

	private void initFromBundle(Bundle savedInstanceState_) {
		// Registers with whichever notifier is current, which onCreate has just set to this
		// activity's own.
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

	public static BoundBaiduAccountIntentBuilder intent(Context context) {
		return new BoundBaiduAccountIntentBuilder(context);
	}

	public static BoundBaiduAccountIntentBuilder intent(Fragment supportFragment) {
		return new BoundBaiduAccountIntentBuilder(supportFragment);
	}

	public static BoundBaiduAccountIntentBuilder intent(
			android.support.v4.app.Fragment supportFragment) {
		return new BoundBaiduAccountIntentBuilder(supportFragment);
	}

	public static class BoundBaiduAccountIntentBuilder
			extends
			ActivityIntentBuilder<BoundBaiduAccountIntentBuilder> {

		private Fragment fragment;
		private android.support.v4.app.Fragment supportFragment;

		public BoundBaiduAccountIntentBuilder(Context context) {
			super(context, BoundBaiduAccountActivity_.class);
		}

		public BoundBaiduAccountIntentBuilder(Fragment fragment) {
			// The context comes from fragment.getActivity, so the fragment must be attached when
			// the builder is created.
			super(fragment.getActivity(), BoundBaiduAccountActivity_.class);
			this.fragment = fragment;
		}

		public BoundBaiduAccountIntentBuilder(
				android.support.v4.app.Fragment fragment) {
			super(fragment.getActivity(), BoundBaiduAccountActivity_.class);
			supportFragment = fragment;
		}

		@Override
		public void startForResult(int requestCode) {
			// A result request goes through the support fragment first, then the platform
			// fragment, then the context, so the result returns to whichever one created the
			// builder.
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On SDK levels below 5 the first back key press is routed to onBackPressed, and the key
		// event is still passed on to the superclass.
		if (SdkVersionHelper.getSdkInt() < 5
				&& keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			onBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// Fields follow the ids in the parent's annotations, so unboundLayout takes
		// ll_bound_baidu_account and boundLayout takes ll_bounded_baidu_account.
		unboundLayout = (LinearLayout) hasViews.findViewById(R.id.ll_bound_baidu_account);
		agreeCheckBox = (CheckBox) hasViews.findViewById(R.id.cb_baidu_account);
		boundNameText = (TextView) hasViews.findViewById(R.id.tv_baidu_name);
		submitButton = (FButton) hasViews.findViewById(R.id.btn_baidu_account);
		usernameEdit = (EditText) hasViews.findViewById(R.id.et_baidu_account);
		boundLayout = (LinearLayout) hasViews.findViewById(R.id.ll_bounded_baidu_account);
		passwordEdit = (EditText) hasViews.findViewById(R.id.et_baidu_account_password);
		protocolText = (TextView) hasViews.findViewById(R.id.tv_service_protocol);
		companyPhoneText = (TextView) hasViews.findViewById(R.id.tv_company_phone);
		// viewDidLoad runs only after every field is set, so the listener and data setup see the
		// views the layout actually contains.
		viewDidLoad();
	}

}
