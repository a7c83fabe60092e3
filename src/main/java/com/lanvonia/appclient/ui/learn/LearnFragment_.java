/*
 * Subclass that wires the container view into LearnFragment and supplies a builder. During
 * onCreate it makes its own notifier current so that registering itself as a view listener lands
 * there. After onViewCreated, the notifier calls onViewChanged, which looks up the container by id
 * and runs initViews. The child setup therefore happens only once the view exists.
 */
package com.lanvonia.appclient.ui.learn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lanvonia.appclient.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LearnFragment_ extends LearnFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The earlier static notifier is saved and restored around super.onCreate, so this change
        // does not leak into other fragments.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no root view held, before creation or after destruction, every lookup returns null.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if(this.rootView == null) {
            // If the superclass provided no view, fragment_learn is inflated unattached; the
            // fragment manager adds it to the container.
            this.rootView = inflater.inflate(R.layout.fragment_learn, container, false);
        }

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // The view reference is cleared before the superclass finishes teardown, so it is not kept
        // past this point.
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

    public static LearnFragment_.LearnFragmentBuilder builder() {
        return new LearnFragment_.LearnFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Expects a FrameLayout at this id; initViews is called only after the field is assigned.
        this.container = (FrameLayout)hasViews.findViewById(R.id.fl_learn_container);
        this.initViews();
    }

    public static class LearnFragmentBuilder extends FragmentBuilder<LearnFragment_.LearnFragmentBuilder, LearnFragment> {
        public LearnFragmentBuilder() {
        }

        @Override
        public LearnFragment build() {
            // The new instance takes the arguments gathered by the builder, and initData reads
            // them to choose the starting tab.
            LearnFragment_ fragment_ = new LearnFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
