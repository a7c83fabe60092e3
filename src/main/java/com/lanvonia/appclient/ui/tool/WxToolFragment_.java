/*
 * Extends WxToolFragment to hold its root view, bind its views and create instances with
 * arguments. onCreate registers this fragment on a private notifier. onCreateView keeps the root
 * view, inflating the tool layout when the superclass returns none. onViewCreated fires the
 * notifier, so onViewChanged binds the five fields and calls afterViews. findViewById searches
 * only that root view.
 */
package com.lanvonia.appclient.ui.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.wj.refresh.PullRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class WxToolFragment_
    extends WxToolFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside the view's
        // lifetime find nothing instead of touching a stale tree.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.fragment_wx_tool, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView so this fragment does not keep the destroyed
        // hierarchy.
        rootView = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after onCreateView has stored rootView, so the lookups in onViewChanged
        // succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WxToolFragment_ .WxToolFragmentBuilder builder() {
        return new WxToolFragment_ .WxToolFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        promptText = ((TextView) hasViews.findViewById(R.id.tv_prompt_info));
        popView =  hasViews.findViewById(R.id.view_for_pop);
        refreshLayout = ((PullRefreshLayout) hasViews.findViewById(R.id.prl_refresh));
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_no_data));
        listView = ((StickyListHeadersListView) hasViews.findViewById(R.id.lv_wx_tool));
        afterViews();
    }

    public static class WxToolFragmentBuilder
        extends FragmentBuilder<WxToolFragmentBuilder, WxToolFragment>
    {


        @Override
        public WxToolFragment build() {
            WxToolFragment_ fragment_ = new WxToolFragment_();
            // The arguments collected by the builder become this instance's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
