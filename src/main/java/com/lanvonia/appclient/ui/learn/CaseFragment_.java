/*
 * Subclass that wires views into CaseFragment and supplies a builder for it. During onCreate it
 * makes its own notifier current, so registering itself as a view listener lands on that notifier.
 * After the view exists, onViewCreated fires the notifier, which calls onViewChanged to look up
 * the refresh layout and list by id and then run initViews. The view fields are therefore set
 * before any setup code runs.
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

public final class CaseFragment_ extends CaseFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped only around super.onCreate and then restored, so this
        // registration reaches this instance's notifier and not another fragment's.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside that span
        // find nothing.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // If the superclass supplies no view, fragment_case is inflated; attach is false because
        // the fragment manager adds the view itself.
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_case, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass runs, so the destroyed view is neither kept nor searched.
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

    public static CaseFragment_.CaseFragmentBuilder builder() {
        return new CaseFragment_.CaseFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts expect these view types at these ids; initViews runs only after both fields
        // are assigned.
        this.refreshLayout = (PullRefreshLayout)hasViews.findViewById(R.id.prl_case);
        this.listView = (ListView)hasViews.findViewById(R.id.lv_case);
        this.initViews();
    }

    public static class CaseFragmentBuilder extends FragmentBuilder<CaseFragment_.CaseFragmentBuilder, CaseFragment> {
        public CaseFragmentBuilder() {
        }

        @Override
        public CaseFragment build() {
            // Arguments collected by the builder are copied onto the new instance.
            CaseFragment_ fragment_ = new CaseFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
