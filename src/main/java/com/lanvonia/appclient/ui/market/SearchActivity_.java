/*
 * Subclass of SearchActivity that binds its @ViewById fields and offers intent builders for
 * starting it. onCreate registers this instance with its own view-change notifier, then sets the
 * search layout. Each setContentView overload notifies that notifier, which calls onViewChanged to
 * look up the fourteen views and then viewDidLoad. Because every setContentView call repeats this,
 * viewDidLoad runs again on each later call too.
 */
package com.lanvonia.appclient.ui.market;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.views.ClearEditText;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchActivity_ extends SearchActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_ and super.onCreate, so listeners registered
        // in that window attach to this instance; then the previous one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after super.onCreate is what triggers view binding and viewDidLoad.
        setContentView(R.layout.activity_search);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Returns a builder whose intent targets this subclass. The Fragment overloads make a
     * started-for-result screen report back to that fragment.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On platforms below SDK 5, a first back key press is turned into onBackPressed. The event
        // is passed to the superclass in every case.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only views in activity_search are found here. The header views inflated in initData are
        // not bound by this method.
        noDataLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_search_result_no_data));
        rightNameView = ((TextView) hasViews.findViewById(R.id.tv_right_name));
        callSearchLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_call_search));
        noDataEditText = ((EditText) hasViews.findViewById(R.id.et_no_data));
        resultTabLayout = ((TabLayout) hasViews.findViewById(R.id.tablayout_search_result));
        hasDataLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_has_search_data));
        closeIcon = ((ImageView) hasViews.findViewById(R.id.iv_activity_close));
        searchResultLayout = ((LinearLayout) hasViews.findViewById(R.id.ll_search_result_all));
        historyListView = ((ListView) hasViews.findViewById(R.id.lv_search_history));
        searchCenterLayout = ((FrameLayout) hasViews.findViewById(R.id.fl_search_center));
        resultFrame = ((FrameLayout) hasViews.findViewById(R.id.fl_search_result));
        activityNameView = ((TextView) hasViews.findViewById(R.id.tv_activity_name));
        searchEditText = ((ClearEditText) hasViews.findViewById(R.id.clear_edit_text_search));
        submitButton = ((FButton) hasViews.findViewById(R.id.btn_submit));
        // Runs after all fields are set, so viewDidLoad can use any bound view.
        viewDidLoad();
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder_(Context context) {
            super(context, SearchActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), SearchActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment supportFragment) {
            super(supportFragment.getActivity(), SearchActivity_.class);
            this.supportFragment = supportFragment;
        }

        /**
         * The result is routed to the support fragment first, then to the platform fragment, and
         * otherwise to the context through the base builder.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment != null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }
    }
}
