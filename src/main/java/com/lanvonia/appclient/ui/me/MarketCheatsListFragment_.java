/*
 * Subclass of MarketCheatsListFragment that holds its root view and binds the list view from it.
 * onCreate registers with a private notifier, and onCreateView inflates or reuses the root view.
 * onViewCreated then fires the notifier, so onViewChanged sets listView and calls initAll.
 * FragmentBuilder_ produces instances that carry an arguments bundle.
 */
package com.lanvonia.appclient.ui.me;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.widget.swipemenulistview.SwipeMenuListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MarketCheatsListFragment_
    extends MarketCheatsListFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // There is no root view before onCreateView or after onDestroyView, so lookups in those
        // periods return null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            // This inflation is used when the parent returns no view. attachToRoot is false
            // because the fragment manager adds the view to the container itself.
            rootView_ = inflater.inflate(R.layout.fragment_market_cheats_list, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Dropping the root here means a later onCreateView builds a fresh view and the binding
        // runs again.
        rootView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs on every view creation, so initAll, and with it the first-page request,
        // repeats whenever the view is rebuilt.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((SwipeMenuListView) hasViews.findViewById(R.id.slv_article));
        initAll();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, MarketCheatsListFragment>
    {


        @Override
        public MarketCheatsListFragment build() {
            MarketCheatsListFragment_ fragment_ = new MarketCheatsListFragment_();
            // The builder's argument bundle becomes the new fragment's arguments, and it must
            // contain "name" for initBoot.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
