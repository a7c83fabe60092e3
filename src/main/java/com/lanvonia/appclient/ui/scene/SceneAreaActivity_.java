/*
 * A final subclass of SceneAreaActivity that binds its view fields and offers an intent builder
 * for starting it. onCreate makes this instance's view-change notifier current while
 * super.onCreate runs, then sets the scene layout. Every setContentView overload notifies that
 * notifier, which calls onViewChanged. onViewChanged looks up each annotated view by id and then
 * runs viewDidLoad. The static intent methods return an IntentBuilder that starts this class from
 * a Context, a platform Fragment or a support Fragment.
 */
package com.lanvonia.appclient.ui.scene;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.wj.refresh.PullRefreshLayout;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class SceneAreaActivity_ extends SceneAreaActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped for this instance's only during super.onCreate, so the
        // listener registration lands on this activity's notifier. The previous notifier is then
        // put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        registerNotifier(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after onCreate so that, through the override below, the views are
        // bound and viewDidLoad runs.
        setContentView(R.layout.activity_scene_area);
    }

    private void registerNotifier(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    /**
     * Each content-view overload calls notifyViewChanged, so fields are bound again whenever the
     * content view is replaced.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier.notifyViewChanged(this);
    }

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }

    public static IntentBuilder intent(android.app.Fragment fragment) {
        return new IntentBuilder(fragment);
    }

    public static IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, the first back key press is turned into onBackPressed by hand. The
        // event is still passed on to super either way.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field is assigned before viewDidLoad runs, so code reached from it sees the bound
        // views.
        sceneDartText = (TextView) hasViews.findViewById(R.id.tv_scene_dart);
        listView = (StickyListHeadersListView) hasViews.findViewById(R.id.lv_scene_area);
        providerSumText = (TextView) hasViews.findViewById(R.id.tv_provider_sum);
        selectSumText = (TextView) hasViews.findViewById(R.id.tv_select_sum);
        rightOnlyIcon = (ImageView) hasViews.findViewById(R.id.iv_right_only);
        refreshLayout = (PullRefreshLayout) hasViews.findViewById(R.id.prl_refresh);
        bottomLayout = (LinearLayout) hasViews.findViewById(R.id.ll_first_bottom);
        viewDidLoad();
    }

    /**
     * The stored fragment decides who starts the activity for a result.
     */
    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, SceneAreaActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity is used as the Context that builds the intent.
            super(fragment.getActivity(), SceneAreaActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SceneAreaActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support Fragment takes priority, then a platform Fragment. Without either, the
            // builder's own start from its Context is used.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(this.intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(this.intent, requestCode);
            } else {
                super.startForResult(requestCode);
            }
        }
    }
}
