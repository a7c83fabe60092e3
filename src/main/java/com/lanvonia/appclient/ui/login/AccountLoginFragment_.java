/*
 * Concrete subclass of AccountLoginFragment that owns the root view, binds the annotated view
 * fields and wires the click handlers. onCreate briefly swaps in this fragment's notifier so that
 * initFromBundle registers the fragment with it, then restores the previous notifier. When
 * onViewCreated fires the notifier, onViewChanged looks up every view, attaches the four click
 * forwarders and calls afterViews.
 */
package com.lanvonia.appclient.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountLoginFragment_ extends AccountLoginFragment
		implements HasViews, OnViewChangedListener {
	private View rootView;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(notifier);
		initFromBundle(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);

	}

	@Override
	public View findViewById(int id) {
		// Looks only inside this fragment's root view, so it returns null before onCreateView and
		// after onDestroyView.
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = super
				.onCreateView(inflater, container, savedInstanceState);
		// Inflates the fragment's layout when the superclass supplies no view; attachToRoot is
		// false because the fragment manager adds the view itself.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_account_login,
					container, false);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Dropping the reference before the superclass call keeps findViewById from returning
		// views of a destroyed hierarchy.
		rootView = null;
		super.onDestroyView();
	}

	private void initFromBundle(Bundle savedInstanceState_) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Relies on getActivity being non-null, which holds only while the fragment is attached
		// when onCreate runs.
		telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		notifier.notifyViewChanged(this);
	}

	public static AccountLoginBuilder builder() {
		return new AccountLoginBuilder();
	}

	public static class AccountLoginBuilder
			extends
			FragmentBuilder<AccountLoginBuilder, AccountLoginFragment> {

		@Override
		public AccountLoginFragment build() {
			AccountLoginFragment_ fragment_ = new AccountLoginFragment_();
			// Passes the arguments collected by the builder to the new instance.
			fragment_.setArguments(args);
			return fragment_;
		}
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		wechatLoginLayout = (RelativeLayout) hasViews.findViewById(R.id.rl_wechat_login);
		loggingLayout = (LinearLayout) hasViews.findViewById(R.id.layout_logining);
		loginButton = (FButton) hasViews.findViewById(R.id.btn_login);
		clearIcon = (ImageView) hasViews.findViewById(R.id.iv_clear);
		popUserIcon = (ImageView) hasViews.findViewById(R.id.iv_pop_user);
		usernameEdit = (EditText) hasViews.findViewById(R.id.et_username);
		passwordEdit = (EditText) hasViews.findViewById(R.id.cet_password);

		// Each listener is set only when its view exists in the layout, but afterViews runs in
		// every case once all fields are assigned.
		if (loginButton != null) {
			loginButton.setOnClickListener(new AccountLoginClickForwarder1(this));
		}
		if (popUserIcon != null) {
			popUserIcon.setOnClickListener(new AccountLoginClickForwarder2(this));
		}
		if (clearIcon != null) {
			clearIcon.setOnClickListener(new AccountLoginClickForwarder3(this));
		}
		if (wechatLoginLayout != null) {
			wechatLoginLayout.setOnClickListener(new AccountLoginClickForwarder4(this));
		}
		afterViews();
	}

}
