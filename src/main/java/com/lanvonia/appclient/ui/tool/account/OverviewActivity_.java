/*
 * Subclass that wires OverviewActivity to its annotations. It binds the view fields whenever
 * content is set, hands the three load methods to BackgroundExecutor tasks, and posts the listener
 * and update methods to the main thread through mainHandler. The bridge methods at the end reach
 * the base versions, so work handed off once is not handed off again. Intents must target this
 * class, through intent(...) and IntentBuilder, for the binding and threading to take place.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OverviewActivity_
    extends OverviewActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Receives this activity as its view-change listener during onCreate and notifies it each time
     * content is set.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted Runnable runs on the UI thread regardless of the
     * calling thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier is current only while super.onCreate runs; the previous one is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Must come before super.onCreate so the registration goes to this instance's notifier,
        // which is current at that point.
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The view fields are assigned and viewDidLoad runs in reaction to this call.
        setContentView(R.layout.activity_overview);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has just made
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView variant notifies, so each call looks the fields up again and runs
        // viewDidLoad again.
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
     * Entry points for starting this screen from a context, a framework fragment or a support
     * fragment. The fragment forms let startForResult deliver the result to that fragment.
     */
    public static OverviewActivity_.IntentBuilder intent(Context context) {
        return new OverviewActivity_.IntentBuilder(context);
    }

    public static OverviewActivity_.IntentBuilder intent(Fragment fragment) {
        return new OverviewActivity_.IntentBuilder(fragment);
    }

    public static OverviewActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new OverviewActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Before API level 5 the platform does not route the back key to onBackPressed.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        // The key is still passed to the base handler after onBackPressed.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout leaves its field null.
        overviewGridView = ((GridView) hasViews.findViewById(R.id.gridview));
        saveMoneyText = ((TextView) hasViews.findViewById(R.id.tv_save_money));
        pullRefreshListView = ((PullToRefreshListView) hasViews.findViewById(R.id.pull_refresh_listview));
        // Called after all three fields are looked up, so the listeners it attaches have a list to
        // attach to.
        viewDidLoad();
    }

    @Override
    public void getOverviewMainDataOnBackground(final boolean readCache) {
        BackgroundExecutor.execute(new OverviewBooleanBackgroundTask(this, "", 0, "", readCache));
    }

    @Override
    public void getOverviewRecordsDataOnBackground(final int begin) {
        // begin is captured now, so a later change to beginIndex does not change this request.
        BackgroundExecutor.execute(new OverviewIntBackgroundTask(this, "", 0, "", begin));
    }

    @Override
    public void getSaveMoneyDataOnBackground() {
        BackgroundExecutor.execute(new OverviewBackgroundTask(this, "", 0, ""));
    }

    @Override
    public void onStart(final int resultCode) {
        // Always posted, even from the main thread; posts run in the order made.
        mainHandler.post(new OverviewIntRunnable(this, resultCode));
    }

    @Override
    public void onFinish(final int resultCode) {
        // Posts run in the order they were made, so a finish posted after its start is handled
        // after it.
        mainHandler.post(new OverviewIndexRunnable(this, resultCode));
    }

    @Override
    public void onFailure(final int resultCode, final String msg) {
        // Unlike the other posts, this anonymous runnable reaches the base method through
        // OverviewActivity_.super.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                OverviewActivity_.super.onFailure(resultCode, msg);
            }
        });
    }

    @Override
    public void updateMainUI() {
        mainHandler.post(new OverviewSimpleRunnable(this));
    }

    @Override
    public void updateRecordsUI() {
        // The base update reads recordsEntity and recordsBegin when the post runs, not when it is
        // made, so a later onSuccess in between changes what it shows.
        mainHandler.post(new OverviewLoadRunnable(this));
    }

    @Override
    public void updateSaveMoneyUI() {
        mainHandler.post(new OverviewUpdateRunnable(this));
    }

    /**
     * Bridges for the background tasks and posted runnables. They call the base implementation
     * directly, bypassing the overrides above that would enqueue or post again.
     */
    void loadFlagged(boolean readCache) {
        super.getOverviewMainDataOnBackground(readCache);
    }

    void loadData(int begin) {
        // Runs the synchronized base method, so record requests from different tasks run one at a
        // time.
        super.getOverviewRecordsDataOnBackground(begin);
    }

    void loadCurrentData() {
        super.getSaveMoneyDataOnBackground();
    }

    void loadAccountData(int resultCode) {
        super.onStart(resultCode);
    }

    void loadTrafficData(int resultCode) {
        super.onFinish(resultCode);
    }

    void refreshAll() {
        super.updateMainUI();
    }

    void refreshTraffic() {
        super.updateRecordsUI();
    }

    void updateBindPrompt() {
        super.updateSaveMoneyUI();
    }

    /**
     * Builds intents that start OverviewActivity_, the class that performs the view binding.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        /**
         * At most one of these is set, depending on the constructor used.
         */
        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, OverviewActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // getActivity() must return an activity here, so the fragment has to be attached when
            // the builder is made.
            super(fragment.getActivity(), OverviewActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), OverviewActivity_.class);
            supportFragment = fragment;
        }

        /**
         * The support fragment is preferred, then the framework fragment, so the result is
         * delivered to that fragment. Without either, the builder's context starts the activity.
         */
        @Override
        public void startForResult(int requestCode) {
            if (supportFragment!= null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else {
                if (fragment!= null) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    super.startForResult(requestCode);
                }
            }
        }

    }

}
