/*
 * Subclass that wires the list and refresh layout into MarketCheatsListFragment and supplies a
 * builder. While onCreate runs, its own notifier is current, so registering itself as a view
 * listener lands there. After onViewCreated, the notifier calls onViewChanged, which finds both
 * views by id and then runs initViews. Both fields are therefore set before the adapter is
 * attached and the first load starts. Instances made by the builder carry the builder's arguments,
 * but the parent also needs to give the fragment its column tag.
 */
package com.lanvonia.appclient.ui.learn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanvonia.appclient.R;
import com.wj.refresh.PullRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarketCheatsListFragment_ extends MarketCheatsListFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only while super.onCreate runs and then restored, so
        // registration reaches this instance alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null whenever no root view is held, that is, before onCreateView or after onDestroyView.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            // Falls back to inflating fragment_market_cheats_list, unattached, when the superclass
            // gives no view.
            this.rootView = inflater.inflate(R.layout.fragment_market_cheats_list, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Dropped before the superclass teardown, so the old view is not searched afterwards.
        this.rootView = null;
        super.onDestroyView();
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener)this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.notifier.notifyViewChanged(this);
    }

    public static MarketCheatsListFragment_.MarketCheatsListFragmentBuilder builder() {
        return new MarketCheatsListFragment_.MarketCheatsListFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The list is assigned before the refresh layout, and initViews runs only once both are
        // set, because initBoot and bindListeners use them.
        this.listView = (ListView)hasViews.findViewById(R.id.lv_article);
        this.refreshLayout = (PullRefreshLayout)hasViews.findViewById(R.id.prl_article);
        this.initViews();
    }

    public static class MarketCheatsListFragmentBuilder extends FragmentBuilder<MarketCheatsListFragment_.MarketCheatsListFragmentBuilder, MarketCheatsListFragment> {
        public MarketCheatsListFragmentBuilder() {
        }

        @Override
        public MarketCheatsListFragment build() {
            // Builder arguments become the fragment's arguments, and initBoot reads "name" from
            // them.
            MarketCheatsListFragment_ fragment_ = new MarketCheatsListFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
