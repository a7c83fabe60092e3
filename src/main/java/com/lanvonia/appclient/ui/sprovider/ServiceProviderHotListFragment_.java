/*
 * Injects the argument and the views of ServiceProviderHotListFragment. onCreate registers it on
 * its own notifier and copies catCode from the arguments. onCreateView inflates the list layout
 * and keeps the root, which findViewById searches. onViewCreated fires the notifier, so
 * onViewChanged binds the four views and runs initAll, and the builder makes an instance carrying
 * the argument bundle.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.wj.refresh.PullRefreshLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ServiceProviderHotListFragment_ extends ServiceProviderHotListFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Bundle key shared by the builder and injectFragmentArguments; AllServiceProviderActivity
     * passes the same literal "catCode".
     */
    public static final String CAT_CODE_ARG = "catCode";

    private View rootView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState_) {
        // Kept current through super.onCreate, after which the previous notifier is restored.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListener(savedInstanceState_);
        super.onCreate(savedInstanceState_);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
    }

    @Override
    public View findViewById(int id) {
        // rootView_ is null before onCreateView and after onDestroyView, so view lookups outside
        // that window return null.
        if (rootView_ == null) {
            return null;
        }
        return rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // When the parent creates no view, falls back to inflating the layout without attaching it
        // to the container.
        rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView_ == null) {
            rootView_ = inflater.inflate(R.layout.fragment_sp_list, container, false);
        }
        return rootView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so findViewById no longer returns views of the destroyed hierarchy.
        rootView_ = null;
        super.onDestroyView();
    }

    private void registerListener(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are copied in onCreate, before any view exists, so catCode is set by the time
        // initAll runs.
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the view exists, so every lookup in onViewChanged succeeds through
        // rootView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ServiceProviderHotListFragmentBuilder builder() {
        return new ServiceProviderHotListFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        refreshLayout = (PullRefreshLayout) hasViews.findViewById(R.id.prl_sp);
        listView = (ListView) hasViews.findViewById(R.id.lv_sp);
        noDataLayout = (LinearLayout) hasViews.findViewById(R.id.ll_no_data);
        promptView = (TextView) hasViews.findViewById(R.id.tv_prompt_info);
        initAll();
    }

    private void injectFragmentArguments() {
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments or without the key, catCode keeps its previous value, which is
            // null for a new instance.
            if (args.containsKey(CAT_CODE_ARG)) {
                catCode = args.getString(CAT_CODE_ARG);
            }
        }
    }

    public static class ServiceProviderHotListFragmentBuilder extends
            FragmentBuilder<ServiceProviderHotListFragmentBuilder, ServiceProviderHotListFragment> {

        @Override
        public ServiceProviderHotListFragment build() {
            ServiceProviderHotListFragment_ fragment_ = new ServiceProviderHotListFragment_();
            // args is the bundle filled by the catCode or arg calls, set before the fragment is
            // attached.
            fragment_.setArguments(args);
            return fragment_;
        }

        public ServiceProviderHotListFragmentBuilder catCode(String catCode) {
            args.putString(CAT_CODE_ARG, catCode);
            return this;
        }
    }

}
