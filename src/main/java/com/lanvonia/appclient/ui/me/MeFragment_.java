/*
 * Binds MeFragment's views and click handlers. onCreate swaps in this fragment's notifier so that
 * restoreFromBundle's registration lands on it, and onCreateView inflates fragment_me when the
 * parent returns no view. onViewCreated then triggers onViewChanged, which looks up each view,
 * gives each clickable one a listener that forwards to onClick, and finally calls initViews.
 * findViewById returns null before a view exists and again after onDestroyView, and the nested
 * builder produces instances of this class.
 */
package com.lanvonia.appclient.ui.me;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MeFragment_ extends MeFragment implements HasViews, OnViewChangedListener {

	private View rootView;

	private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap points restoreFromBundle's static registration at this fragment's notifier, and
		// the previous notifier is restored afterward.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
		// Runs before super.onCreate, so the listener is registered before any view exists.
		restoreFromBundle(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Null before onCreateView and after onDestroyView, so callers must check the result.
		return (rootView == null ? null : rootView.findViewById(id));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			// attachToRoot is false because the system attaches the returned view to the
			// container.
			rootView = inflater.inflate(R.layout.fragment_me, container, false);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Cleared so findViewById stops returning views from the destroyed hierarchy.
		rootView = null;
		super.onDestroyView();
	}

	private void restoreFromBundle(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// getActivity is non-null in onCreate, which is where this runs.
		downloadManager = ((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE));
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Calls onViewChanged on this fragment, which binds the fields and then calls initViews.
		viewChangedNotifier.notifyViewChanged(this);
	}

	public static MeFragmentBuilder builder() {
		return new MeFragmentBuilder();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// A lookup returns null if the layout lacks the id; only non-null views get listeners
		// below.
		versionView = ((TextView) hasViews.findViewById(R.id.tv_bnCheckVerson));
		evaluateGoodView = ((TextView) hasViews.findViewById(R.id.tv_evaluate_good));
		newDynamicIcon = ((ImageView) hasViews.findViewById(R.id.iv_tv_new_dynamic));
		notificationSwitch = ((CheckBox) hasViews.findViewById(R.id.notification_switch_btn));
		marketingKnowledgeView = ((TextView) hasViews.findViewById(R.id.marketing_knowledge));
		loginUserName = ((TextView) hasViews.findViewById(R.id.login_user_name));
		myIndustryLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_my_industry));
		loginLogo = ((ImageView) hasViews.findViewById(R.id.iv_login_logo));
		newMessageIcon = ((ImageView) hasViews.findViewById(R.id.iv_tv_new_message));
		passwordView = ((TextView) hasViews.findViewById(R.id.tv_bnPassword));
		shareFriendView = ((TextView) hasViews.findViewById(R.id.tv_share_friend));
		serviceProviderLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_service_provider));
		shareFriendLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_share_friend));
		moreLoginButton = ((Button) hasViews.findViewById(R.id.btn_more_login));
		serviceProjectLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_service_project));
		newDynamicText = ((TextView) hasViews.findViewById(R.id.tv_tv_new_dynamic));
		newMessageText = ((TextView) hasViews.findViewById(R.id.tv_tv_new_message));
		// Each listener holds this fragment and calls onClick(view), so MeFragment's switch on the
		// view id decides what a tap does.
		if (this.marketingKnowledgeView != null) {
			this.marketingKnowledgeView.setOnClickListener(new MarketingKnowledgeClickListener(this));
		}
		if (this.passwordView != null) {
			this.passwordView.setOnClickListener(new PasswordClickListener(this));
		}
		if (this.versionView != null) {
			this.versionView.setOnClickListener(new VersionClickListener(this));
		}
		if (this.myIndustryLayout != null) {
			this.myIndustryLayout.setOnClickListener(new MyIndustryClickListener(this));
		}
		if (this.evaluateGoodView != null) {
			this.evaluateGoodView.setOnClickListener(new EvaluateClickListener(this));
		}
		if (this.notificationSwitch != null) {
			this.notificationSwitch.setOnClickListener(new NotificationSwitchClickListener(this));
		}
		if (this.moreLoginButton != null) {
			this.moreLoginButton.setOnClickListener(new MoreLoginClickListener(this));
		}
		if (this.serviceProjectLayout != null) {
			this.serviceProjectLayout.setOnClickListener(new ServiceProjectClickListener(this));
		}
		if (this.serviceProviderLayout != null) {
			this.serviceProviderLayout.setOnClickListener(new ServiceProviderClickListener(this));
		}
		if (this.shareFriendView != null) {
			this.shareFriendView.setOnClickListener(new ShareFriendClickListener(this));
		}
		// Runs last, so initBoot and initData see every bound field.
		initViews();
	}

	public static class MeFragmentBuilder extends FragmentBuilder<MeFragmentBuilder, MeFragment> {

		@Override
		public MeFragment build() {
			// Builds this subclass so the binding above applies, and passes the builder's args as
			// the fragment arguments.
			MeFragment_ fragment_ = new MeFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
