/*
 * Concrete subclass that wires MarketFragment to its layout: it swaps in its own view-change
 * notifier around onCreate, inflates fragment_market when the superclass returns no view, and once
 * the view exists looks up the pull-to-refresh list and calls initAll. Because onViewChanged runs
 * from onViewCreated, initAll runs again each time the fragment's view is recreated. The nested
 * builder creates an instance and attaches the builder's arguments.
 */
package com.lanvonia.appclient.ui.market;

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

public final class MarketFragment_ extends MarketFragment
        implements HasViews, OnViewChangedListener {
  private View rootView;
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is restored after super.onCreate, so the registration only affects
    // this fragment.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
    registerListener(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
    // Returns null before onCreateView and after onDestroyView, so view lookups outside that
    // window find nothing.
    if (rootView == null) {
      return null;
    }
    return rootView.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_market, container, false);
    }
    return rootView;
  }

  @Override
  public void onDestroyView() {
    rootView = null;
    super.onDestroyView();
  }

  private void registerListener(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    notifier.notifyViewChanged(this);
  }

  public static MarketFragmentBuilder builder() {
    return new MarketFragmentBuilder();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // pullRefreshList must be bound before initAll, which reads it in initBoot.
    pullRefreshList = ((PullToRefreshListView) hasViews.findViewById(R.id.ptrlv_category));
    initAll();
  }

  public static class MarketFragmentBuilder extends FragmentBuilder<MarketFragmentBuilder, MarketFragment> {

    @Override
    public MarketFragment build() {
      MarketFragment_ fragment_ = new MarketFragment_();
      fragment_.setArguments(this.args);
      return fragment_;
    }
  }
}
