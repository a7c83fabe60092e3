/*
 * Generated subclass that reads the fragment argument and injects views into WxToolListFragment.
 * onCreate registers this fragment as a view listener and copies the "type" argument. onCreateView
 * keeps the root view, inflating the layout when the parent returns none. onViewCreated fires the
 * notifier, so onViewChanged looks up the views and runs initAll each time the view is created.
 * FragmentBuilder creates instances with their arguments set.
 */
package com.lanvonia.appclient.ui.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.wj.refresh.PullRefreshLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 工具列表实现
 */
public final class WxToolListFragment_
    extends WxToolListFragment
    implements HasViews, OnViewChangedListener
{

    public final static String ARG_TYPE = "type";
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    public WxToolListFragment_() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration and argument reading happen while viewNotifier is current, and the previous
        // notifier is restored once the parent's onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups return null before onCreateView and after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // attachToRoot is false because the framework adds the returned view to the container
            // itself.
            rootView = inflater.inflate(R.layout.fragment_wx_tool_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent tears down, so findViewById stops returning views from the
        // destroyed layout.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after rootView is set means the view lookups succeed and initAll runs again
        // each time the view is recreated.
        viewNotifier.notifyViewChanged(this);
    }

    public static WxToolListFragment_.FragmentBuilder builder() {
        return new WxToolListFragment_.FragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        listView = ((ListView) hasViews.findViewById(R.id.lv_wx_tool_List));
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_no_data));
        promptInfo = ((TextView) hasViews.findViewById(R.id.tv_prompt_info));
        refreshLayout = ((PullRefreshLayout) hasViews.findViewById(R.id.prl_wx_tool_list));
        initAll();
    }

    private void injectFragmentArguments() {
        Bundle args_ = getArguments();
        // With no arguments, or without the "type" key, type keeps its current value.
        if (args_!= null) {
            if (args_.containsKey(ARG_TYPE)) {
                type = args_.getString(ARG_TYPE);
            }
        }
    }

    public static class FragmentBuilder
        extends org.androidannotations.api.builder.FragmentBuilder<WxToolListFragment_.FragmentBuilder, WxToolListFragment>
    {


        @Override
        public WxToolListFragment build() {
            // Builds this generated subclass so that argument and view injection run for the new
            // instance.
            WxToolListFragment_ fragment_ = new WxToolListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public WxToolListFragment_.FragmentBuilder type(String type) {
            args.putString(ARG_TYPE, type);
            return this;
        }

    }

}
