/*
 * Subclass that wires the tab strip into CheatsFragment and supplies a builder. While onCreate
 * runs, its own notifier is current, so registering itself as a view listener goes there. After
 * onViewCreated, the notifier calls onViewChanged, which finds the TabLayout by id and then runs
 * initViews. The tab field is therefore set before setup starts.
 */
package com.lanvonia.appclient.ui.learn;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvonia.appclient.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CheatsFragment_ extends CheatsFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The shared static notifier is replaced only while super.onCreate runs and then put back,
        // so other fragments' notifiers are not affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Gives null when no root view is held, either before creation or after destruction.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_cheats when the superclass returned no view, without attaching it,
        // because the fragment manager adds it.
        if(this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_cheats, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // The reference is dropped before the superclass tears down, so later lookups return null.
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

    public static CheatsFragment_.CheatsFragmentBuilder builder() {
        return new CheatsFragment_.CheatsFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Expects a TabLayout at this id; initViews runs only after the field is set, so
        // bindListeners can use it.
        this.tabLayout = (TabLayout)hasViews.findViewById(R.id.tab_layout);
        this.initViews();
    }

    public static class CheatsFragmentBuilder extends FragmentBuilder<CheatsFragment_.CheatsFragmentBuilder, CheatsFragment> {
        public CheatsFragmentBuilder() {
        }

        @Override
        public CheatsFragment build() {
            // The builder's arguments become this instance's arguments.
            CheatsFragment_ fragment_ = new CheatsFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
