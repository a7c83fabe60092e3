/*
 * Subclass that injects CatProductListFragment's views and builds instances with arguments.
 * onCreate registers it with its own notifier. onCreateView keeps the base view or inflates the
 * layout, and onViewCreated fires the notifier so onViewChanged binds the four views and calls
 * initPage.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.wj.refresh.PullRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class CatProductListFragment_ extends CatProductListFragment
		implements HasViews, OnViewChangedListener {
	private View rootView;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(notifier);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null whenever no view exists, that is, before onCreateView or after
		// onDestroyView.
		return ((rootView == null) ? null : rootView.findViewById(id));
	}

	@Override
	public View onCreateView(LayoutInflater layoutinflater,
			ViewGroup viewGroup, Bundle savedInstanceState) {
		rootView = super.onCreateView(layoutinflater, viewGroup,
				savedInstanceState);
		// Inflated with viewGroup's layout params but not attached, since the fragment manager
		// adds the returned view itself.
		if (rootView == null) {
			rootView = layoutinflater.inflate(R.layout.fragment_cat_prod_list,
					viewGroup, false);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Cleared so that lookups after the view is destroyed return null instead of reaching
		// stale views.
		rootView = null;
		super.onDestroyView();
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		notifier.notifyViewChanged(this);
	}

	public static CatProductListFragmentBuilder builder() {
		return new CatProductListFragmentBuilder();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		promptInfoView = (TextView) hasViews
				.findViewById(R.id.tv_prompt_info);
		noDataLayout = (LinearLayout) hasViews.findViewById(R.id.ll_no_data);
		refreshLayout = (PullRefreshLayout) hasViews
				.findViewById(R.id.prl_refresh);
		stickyListView = (StickyListHeadersListView) hasViews
				.findViewById(R.id.shl_category_product_list);
		// Runs each time a view is created, so a recreated view reruns initBoot and initData with
		// fresh lists and a new request.
		initPage();
	}

	public static class CatProductListFragmentBuilder
			extends
				FragmentBuilder<CatProductListFragmentBuilder, CatProductListFragment> {
		@Override
		public CatProductListFragment build() {
			CatProductListFragment_ fragment_ = new CatProductListFragment_();
			// args carries the values set on the builder; initBoot reads "prodCategoryId" from
			// them.
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}
