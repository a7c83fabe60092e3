/*
 * Subclass that binds the SEM tool list and runs init once the fragment's view exists. onCreate
 * registers this object on its own notifier. onCreateView keeps the root view and inflates
 * fragment_sem_tool when super returns none. onViewCreated notifies, which calls onViewChanged;
 * that method looks up lv_sem_tool and calls init. builder produces instances of this subclass.
 */
package com.lanvonia.appclient.ui.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lanvonia.appclient.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SemToolFragment_
    extends SemToolFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The own notifier is active only during registration and super.onCreate, then the
        // previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so lookups return null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Attach is false because the fragment manager adds the returned view to the container
            // itself.
            rootView = inflater.inflate(R.layout.fragment_sem_tool, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that lookups after the view is destroyed return null rather than stale views.
        rootView = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SemToolFragment_.FragmentBuilder builder() {
        return new SemToolFragment_.FragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.lv_sem_tool));
        // init runs after listView is set, because initBoot calls setAdapter on it.
        init();
    }

    public static class FragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder< SemToolFragment_.FragmentBuilder, SemToolFragment >
    {


        @Override
        public SemToolFragment build() {
            // Always builds this subclass, so view binding and init happen; args holds whatever
            // was set on the builder.
            SemToolFragment_ fragment_ = new SemToolFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
