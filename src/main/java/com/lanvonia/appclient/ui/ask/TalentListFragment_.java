/*
 * Adds view binding and argument injection to the talent list fragment. onCreate reads the "type"
 * argument into category, and onCreateView keeps the root view so findViewById can search it.
 * onViewCreated fires the notifier, whose callback binds the four views and then calls initAll. A
 * nested builder creates instances that carry the category argument.
 */
package com.lanvonia.appclient.ui.ask;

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

public final class TalentListFragment_
    extends TalentListFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Searches only the kept root, so it returns null before onCreateView and after onDestroyView.
     */
    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it returns one. Otherwise it inflates the list layout without
        // attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_talent_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared first so lookups made during teardown return null rather than reaching a
        // discarded view.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are read during onCreate, before any view exists, so category is already set
        // when initAll runs and when onResume issues requests.
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after the parent's onViewCreated, so every view is assigned before initAll
        // uses it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TalentListFragment_.FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        talentListView = ((ListView) hasViews.findViewById(R.id.lv_talent));
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_no_data));
        promptInfoView = ((TextView) hasViews.findViewById(R.id.tv_prompt_info));
        refreshLayout = ((PullRefreshLayout) hasViews.findViewById(R.id.prl_talent));
        initAll();
    }

    public static final String TYPE_ARG = "type";

    private void injectFragmentArguments() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // A missing bundle or key leaves category unchanged, which is null on a fresh
            // instance.
            if (args_.containsKey(TYPE_ARG)) {
                category = args_.getString(TYPE_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends org.androidannotations.api.builder.FragmentBuilder < TalentListFragment_.FragmentBuilder_, TalentListFragment >
    {


        @Override
        public TalentListFragment build() {
            TalentListFragment_ fragment_ = new TalentListFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public TalentListFragment_.FragmentBuilder_ type(String category) {
            // Uses the same "type" key that injectFragmentArguments reads. For example,
            // builder().type(x).build() yields a fragment whose category is x after onCreate.
            args.putString("type", category);
            return this;
        }

    }

}
