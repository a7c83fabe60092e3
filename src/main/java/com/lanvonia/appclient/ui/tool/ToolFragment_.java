/*
 * Carries out the view injection that ToolFragment declares. It inflates fragment_tool when the
 * parent returns no view, looks up each annotated view by id once the view exists, and then runs
 * initViews. The notifier links these steps: it is registered in onCreate, fired from
 * onViewCreated and answered by onViewChanged. A builder creates instances with arguments.
 */
package com.lanvonia.appclient.ui.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.tool.views.VpIndicator;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ToolFragment_ extends ToolFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The listener registers with whichever notifier is current, so this fragment's own
        // notifier is installed for the call and the previous one restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        registerViewChangedListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null while there is no root view, either before onCreateView or after onDestroyView.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_tool, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the parent tears down, so later lookups return null rather than views
        // from the destroyed layout.
        this.rootView = null;
        super.onDestroyView();
    }

    private void registerViewChangedListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the parent has handled the new view.
        this.notifier.notifyViewChanged(this);
    }

    public static ToolFragmentBuilder builder() {
        return new ToolFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All six views are assigned before initViews, which reads them.
        this.toolList = (ListView) hasViews.findViewById(R.id.lv_baidu_tool);
        this.wordCountView = (TextView) hasViews.findViewById(R.id.tv_demand_word_count);
        this.demandInput = (EditText) hasViews.findViewById(R.id.et_demand);
        this.submitButton = (FButton) hasViews.findViewById(R.id.btn_submit_demand);
        this.indicator = (VpIndicator) hasViews.findViewById(R.id.vp_indicator);
        this.wxContent = (LinearLayout) hasViews.findViewById(R.id.ll_wx_content);
        initViews();
    }

    public static class ToolFragmentBuilder extends FragmentBuilder<ToolFragmentBuilder, ToolFragment> {
        @Override
        public ToolFragment build() {
            ToolFragment_ fragment_ = new ToolFragment_();
            // Always builds this subclass so that injection runs, handing over the arguments the
            // builder collected.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
