/*
 * Subclass of OrderListFragment that reads its order type argument and binds its views. During
 * onCreate it installs its own OnViewChangedNotifier, registers itself on it, copies the "type"
 * argument into orderStateType, then restores the previous notifier. After the view is created,
 * that notifier calls onViewChanged, which looks up the prompt text, pull-to-refresh list and
 * no-data layout and then calls initAll. The builder creates an instance with the type already
 * stored in its arguments.
 */
package com.lanvonia.appclient.ui.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrderListFragment_ extends OrderListFragment
        implements HasViews, OnViewChangedListener {
    public static final String TYPE_ARG = "type";
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around super.onCreate so that the registration in
        // initArguments attaches this fragment to its own notifier. Afterwards the previous
        // notifier is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        initArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups go through the inflated root, so they return null before onCreateView and after
        // onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is used as is; the fragment_order_list layout is inflated
        // only when it returns null.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        rootView = null;
        super.onDestroyView();
    }

    private void initArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadMore();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged fires only once the root view exists, so the findViewById calls there can
        // find their views.
        viewChangedNotifier.notifyViewChanged(this);
    }
    
    public static OrderListFragmentBuilder builder() {
        return new OrderListFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        promptText = ((TextView) hasViews.findViewById(R.id.tv_prompt_info));
        listView = ((PullToRefreshListView) hasViews.findViewById(R.id.pull_refresh_listview));
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_no_data));
        initAll();
    }

    private void loadMore() {
        Bundle args_ = this.getArguments();
        if ((args_!= null)&&(args_.containsKey(TYPE_ARG))) {
            // Without a "type" argument, orderStateType keeps whatever value it already has.
            orderStateType = args_.getInt(TYPE_ARG);
        }
    }

    public static class OrderListFragmentBuilder
        extends FragmentBuilder<OrderListFragmentBuilder, OrderListFragment>
    {

        @Override
        public OrderListFragment build() {
            OrderListFragment_ fragment_ = new OrderListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
        
        public OrderListFragmentBuilder type(int orderType) {
            args.putInt(TYPE_ARG, orderType);
            return this;
        }
        
    }

}
