/*
 * Subclass of SearchProductListFragment that inflates its layout, binds the @ViewById fields and
 * builds instances with arguments. After onViewCreated, the notifier calls onViewChanged, which
 * looks up the six views and calls afterViews. So setup and the first page request repeat each
 * time the fragment's view is recreated. findViewById answers from the held content view, which
 * exists only between onCreateView and onDestroyView.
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchProductListFragment_ extends SearchProductListFragment implements HasViews, OnViewChangedListener {

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as in the activity: listeners registered during init_ and
        // super.onCreate attach to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass is kept. Otherwise the search product layout is
        // inflated without attaching it to the container, leaving the attach to the fragment
        // manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_product_list_search, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference before super.onDestroyView makes later lookups return null once
        // the view is gone.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_search_result_no_data));
        resultListView = ((ListView) hasViews.findViewById(R.id.lv_search_result_product));
        refreshLayout = ((PullRefreshLayout) hasViews.findViewById(R.id.prl_search_result_product));
        noDataEditText = ((EditText) hasViews.findViewById(R.id.et_no_data));
        callSearchLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_call_search));
        submitButton = ((FButton) hasViews.findViewById(R.id.btn_submit));
        afterViews();
    }

    public static class FragmentBuilder_ extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder_, SearchProductListFragment> {

        @Override
        public SearchProductListFragment build() {
            SearchProductListFragment_ fragment_ = new SearchProductListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
