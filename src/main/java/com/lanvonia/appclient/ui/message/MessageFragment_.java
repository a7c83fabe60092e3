/*
 * Extends MessageFragment to supply its layout, bind its view and then run afterViews. onCreate
 * registers this fragment with its own OnViewChangedNotifier, and onCreateView provides the
 * fragment_index_dynamic layout. onViewCreated fires that notifier, whose onViewChanged finds
 * pullRefreshListview and starts afterViews. The builder returns an instance with its arguments
 * set.
 */
package com.lanvonia.appclient.ui.message;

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

public final class MessageFragment_ extends MessageFragment
        implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewNotifier is the current notifier only while super.onCreate runs, so the registration
        // below goes to it; the previous notifier is restored afterward.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before the view exists and after onDestroyView clears contentView.
        return (contentView == null) ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout is inflated here only when the superclass returned no view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_index_dynamic, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        contentView = null;
        super.onDestroyView();
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewNotifier.notifyViewChanged(this);
    }

    public static MessageFragmentBuilder builder() {
        return new MessageFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        pullRefreshListview = (PullToRefreshListView) hasViews.findViewById(R.id.pull_refresh_listview);
        // Runs each time the view is created, so the whole setup and first load repeat when the
        // view is recreated.
        afterViews();
    }

    public static class MessageFragmentBuilder extends FragmentBuilder<MessageFragmentBuilder, MessageFragment> {


        @Override
        public MessageFragment build() {
            MessageFragment_ fragment_ = new MessageFragment_();
            // args comes from FragmentBuilder, and the instance returned is a MessageFragment_.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
