/*
 * Generated subclass that binds the views of CategoryProviderListFragment and starts it. During
 * onCreate it registers with its own OnViewChangedNotifier, and onCreateView keeps the root view
 * used by findViewById. onViewCreated fires the notifier, so onViewChanged assigns all ten view
 * fields, attaches click relays to the three filter bars and then calls onAfterViews. builder()
 * creates an instance carrying the builder's arguments, such as categoryId.
 */
package com.lanvonia.appclient.ui.product;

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

public final class CategoryProviderListFragment_ extends CategoryProviderListFragment
        implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous global notifier is restored after super.onCreate, so only this fragment's
        // notifier holds the registration made here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerViewChangeListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView.
        return (rootView == null ? null : rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Inflates the layout itself only when the superclass provides no view.
            rootView = inflater.inflate(R.layout.fragment_category_provider_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so lookups made after the view is gone return null.
        rootView = null;
        super.onDestroyView();
    }

    private void registerViewChangeListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying after super.onViewCreated means the view tree is complete when onViewChanged
        // looks up its views.
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static ProviderListBuilder builder() {
        return new ProviderListBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        headSortView = hasViews.findViewById(R.id.view_head_sort);
        industryText = (TextView) hasViews.findViewById(R.id.tv_industry);
        zoneText = (TextView) hasViews.findViewById(R.id.tv_zone);
        providerListView = (PullToRefreshListView) hasViews.findViewById(R.id.prl_category_provider_list);
        sortText = (TextView) hasViews.findViewById(R.id.tv_sort);
        promptText = (TextView) hasViews.findViewById(R.id.tv_prompt_info);
        industryLayout = (LinearLayout) hasViews.findViewById(R.id.ll_industry_service_provider);
        noDataLayout = (LinearLayout) hasViews.findViewById(R.id.ll_no_data);
        sortLayout = (LinearLayout) hasViews.findViewById(R.id.ll_sort_service_provider);
        zoneLayout = (LinearLayout) hasViews.findViewById(R.id.ll_zone_service_provider);
        // Each bar gets its own relay object holding this fragment, attached only if the layout
        // contains that bar; a missing bar is left without a listener.
        if (sortLayout != null) {
            sortLayout.setOnClickListener(new ProviderFragmentClickRelay(this));
        }
        if (industryLayout != null) {
            industryLayout.setOnClickListener(new ProviderFragmentClickRelayAlt(this));
        }
        if (zoneLayout != null) {
            zoneLayout.setOnClickListener(new ProviderFragmentClickRelayOther(this));
        }
        // Called last, because initBoot and initData use providerListView right away.
        onAfterViews();
    }

    public static class ProviderListBuilder extends FragmentBuilder<ProviderListBuilder, CategoryProviderListFragment> {

        @Override
        public CategoryProviderListFragment build() {
            CategoryProviderListFragment_ fragment_ = new CategoryProviderListFragment_();
            // args is the Bundle gathered by the FragmentBuilder; initData reads categoryId from
            // it.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
