/*
 * Subclass that carries out the view binding and startup for SearchProviderListFragment. onCreate
 * registers this instance as a view-change listener on its own notifier, and onCreateView keeps
 * the root view, inflating the layout itself when the superclass returns none. onViewCreated then
 * fires the notifier, so onViewChanged assigns every view field and finally calls init. builder()
 * produces instances that carry the argument bundle.
 */
package com.lanvonia.appclient.ui.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.FButton;
import com.wj.refresh.PullRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 服务提供商列表fragment
 */
public final class SearchProviderListFragment_ extends SearchProviderListFragment
	implements HasViews, OnViewChangedListener
{
	private View rootView;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swaps in this instance's notifier so registerListener attaches to it rather than to
		// another fragment's, then puts back the previous one.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		registerListener(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		if (rootView == null) {
			// Before onCreateView or after onDestroyView there is no hierarchy, so lookups return
			// null.
			return null;
		}
		return rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null) {
			 rootView = inflater.inflate(R.layout.fragment_search_provider_list, container, false);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Cleared first so findViewById stops returning views from the destroyed hierarchy.
		rootView = null;
		super.onDestroyView();
	}

	private void registerListener(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static ProviderListFragmentBuilder builder() {
		return new ProviderListFragmentBuilder();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		callSearchLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_call_search));
		providerListView = ((ListView) hasViews.findViewById(R.id.lv_search_provider_list));
		noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_search_result_no_data));
		submitButton = ((FButton) hasViews.findViewById(R.id.btn_submit));
		refreshLayout = ((PullRefreshLayout) hasViews.findViewById(R.id.prl_search_provider_list));
		phoneInput = ((EditText) hasViews.findViewById(R.id.et_no_data));
		// init runs only after every field above is assigned, because initData and initEvent use
		// phoneInput, providerListView and the other bound views.
		init();
	}

	public static class ProviderListFragmentBuilder
		extends FragmentBuilder<ProviderListFragmentBuilder, SearchProviderListFragment>
	{

		@Override
		public SearchProviderListFragment build() {
			SearchProviderListFragment_ fragment_ = new SearchProviderListFragment_();
			// The args bundle set through the builder is where initBoot later reads searchWord.
			fragment_.setArguments(args);
			return fragment_;
		}
	}

}
