/*
 * Generated subclass that binds the views of CategoryProductListFragment and starts it. onCreate
 * registers this object with its own OnViewChangedNotifier, and onCreateView keeps the root view
 * that findViewById searches. onViewCreated fires the notifier, which calls onViewChanged to look
 * up both lists before onAfterViews runs the base-class setup. builder() creates an instance
 * carrying its arguments.
 */
package com.lanvonia.appclient.ui.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonia.appclient.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class CategoryProductListFragment_ extends CategoryProductListFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only for super.onCreate and the previous one is restored
        // afterwards, so the registration goes to this fragment's own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since rootView is unset then.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Falls back to inflating the layout itself when the superclass returns no view.
            rootView = inflater.inflate(R.layout.activity_category_product_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static ProductListBuilder builder() {
        return new ProductListBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRefreshList = (PullToRefreshListView) hasViews.findViewById(R.id.prl_one_list_expand);
        headerListView = (StickyListHeadersListView) hasViews.findViewById(R.id.shl_category_product_list);
        // Runs only after both list fields are assigned, because initBoot and initData use them at
        // once.
        onAfterViews();
    }

    public static class ProductListBuilder extends FragmentBuilder<ProductListBuilder, CategoryProductListFragment> {

        @Override
        public CategoryProductListFragment build() {
            CategoryProductListFragment_ fragment_ = new CategoryProductListFragment_();
            // args is the Bundle collected by the FragmentBuilder, the source of the category
            // arguments read in initBoot.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
