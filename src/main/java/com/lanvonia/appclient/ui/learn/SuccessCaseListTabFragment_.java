/*
 * Ties SuccessCaseListTabFragment to its layout and its argument. onCreate registers this object
 * on its own notifier and copies the categoryCode argument into the field before super.onCreate
 * runs. onCreateView inflates fragment_success_case when the base class returns no view.
 * onViewCreated then fires onViewChanged, which looks up the four views and calls initAll, so
 * initAll sees both the argument and the bound views. The nested builder creates instances that
 * carry categoryCode in the argument bundle.
 */
package com.lanvonia.appclient.ui.learn;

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

public final class SuccessCaseListTabFragment_
        extends SuccessCaseListTabFragment
        implements HasViews, OnViewChangedListener {


    public final static String CATEGORY_CODE_ARG = "categoryCode";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this fragment's notifier as the current one, so that
        // registerOnViewChangedListener adds the listener to it. The previous notifier is restored
        // once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because contentView_ is only
        // set between them.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_success_case, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The view is cleared before super.onDestroyView, so lookups return null once teardown
        // begins.
        contentView_ = null;
        super.onDestroyView();
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notification comes after super.onViewCreated, so onViewChanged and initAll run
        // against the finished view hierarchy.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SuccessCaseListTabFragmentBuilder builder() {
        return new SuccessCaseListTabFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // hasViews is this fragment, so each lookup goes through the findViewById override above
        // and searches contentView_.
        refreshLayout = (PullRefreshLayout) hasViews.findViewById(R.id.refresh_list);
        promptInfo = (TextView) hasViews.findViewById(R.id.tv_prompt_info);
        listView = (ListView) hasViews.findViewById(R.id.lv_success_case);
        noDataLayout = (LinearLayout) hasViews.findViewById(R.id.ll_no_data);
        initAll();
    }

    /**
     * If the bundle or the key is missing, categoryCode keeps its previous value.
     */
    private void injectFragmentArguments() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            if (args_.containsKey(CATEGORY_CODE_ARG)) {
                categoryCode = args_.getString(CATEGORY_CODE_ARG);
            }
        }
    }

    public static class SuccessCaseListTabFragmentBuilder
            extends FragmentBuilder<SuccessCaseListTabFragmentBuilder, SuccessCaseListTabFragment> {

        @Override
        public SuccessCaseListTabFragment build() {
            SuccessCaseListTabFragment_ fragment_ = new SuccessCaseListTabFragment_();
            // args is the builder's bundle. For example, builder().categoryCode("all").build()
            // yields a fragment whose onCreate sets categoryCode to "all".
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * It uses the same CATEGORY_CODE_ARG key that injectFragmentArguments reads.
         */
        public SuccessCaseListTabFragmentBuilder categoryCode(String categoryCode) {
            args.putString(CATEGORY_CODE_ARG, categoryCode);
            return this;
        }

    }
}
