/*
 * Subclass that binds the layout's views into the base activity and moves each base method marked
 * @UiThread or @Background onto the matching thread. onCreate installs its own view-change
 * notifier while super.onCreate runs, then setContentView fires that notifier, which calls
 * onViewChanged to look up views, attach click listeners and call viewDidLoad. UI methods are
 * posted to a main-looper Handler, and background methods are submitted to BackgroundExecutor;
 * both end by calling the base implementation, either through super or through the bridge methods
 * near the end. IntentBuilder starts this class from a Context or a fragment.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.http.entity.AdPerformanceReport;
import com.lanvonia.appclient.http.entity.AdServiceBeforeAfter;
import com.lanvonia.appclient.http.entity.CampaignList;
import com.lanvonia.appclient.http.entity.ColumnList;
import com.lanvonia.appclient.http.entity.ItemListResult;
import com.lanvonia.appclient.http.entity.ServiceBeforeAfterRecords;
import com.lanvonia.appclient.ui.tool.account.views.LineView;
import com.lanvonia.appclient.widget.ScrollviewForGridview;
import com.lanvonia.appclient.widget.ScrollviewForListview;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IndexOverviewActivity_
    extends IndexOverviewActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Owned by this instance; every setContentView variant uses it to deliver onViewChanged.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread in posting order.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped before registering, so registerViewListener attaches this
        // activity to onViewChangedNotifier_; the previous notifier is restored after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the view fields are filled and viewDidLoad
        // runs only after the base onCreate has returned.
        setContentView(R.layout.activity_index_indexoverview);
    }

    private void registerViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant notifies after the content changes, so the view fields are
        // looked up again whenever the content is replaced.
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
     * Entry point for building a start intent for this class; the overloads differ only in where a
     * result is delivered.
     */
    public static IndexOverviewActivity_.IntentBuilder intent(Context context) {
        return new IndexOverviewActivity_.IntentBuilder(context);
    }

    public static IndexOverviewActivity_.IntentBuilder intent(Fragment fragment) {
        return new IndexOverviewActivity_.IntentBuilder(fragment);
    }

    public static IndexOverviewActivity_.IntentBuilder intent(android.support.v4.app.Fragment supportFragment) {
        return new IndexOverviewActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK levels below 5 is the first back press turned into onBackPressed; the
        // superclass result is still returned in every case.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&& (event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are looked up by id from the content just set; a missing id leaves the field null.
        pullRefreshView = ((PullToRefreshScrollView) hasViews.findViewById(R.id.pull_refresh_scrollview));
        trafficGridView = ((ScrollviewForGridview) hasViews.findViewById(R.id.traffic_gridview));
        chartView = ((LineView) hasViews.findViewById(R.id.chartView));
        chartTitleView = ((TextView) hasViews.findViewById(R.id.tv_chartTitle));
        noticesListView = ((ScrollviewForListview) hasViews.findViewById(R.id.notices_listview));
        chartRefreshButton = ((ImageButton) hasViews.findViewById(R.id.ibn_chart_Refresh));
        chartButton = ((ImageButton) hasViews.findViewById(R.id.ibn_chartBtn));
        // The null checks keep a layout without these buttons from failing here.
        if (chartButton != null) {
            chartButton.setOnClickListener(new IndexOverviewClickListener(this));
        }
        if (chartRefreshButton != null) {
            chartRefreshButton.setOnClickListener(new IndexOverviewClickListener(this));
        }
        // Called last, so viewDidLoad sees every field assigned above.
        viewDidLoad();
        
    }

    @Override
    public void onFinish(final int resultCode) {
        // Even when called on the main thread, the base body runs later as a queued message, after
        // the work already posted.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                IndexOverviewActivity_.super.onFinish(resultCode);
            }
        });
    }

    @Override
    public void onStart(final int resultCode) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                IndexOverviewActivity_.super.onStart(resultCode);
            }
        });
    }

    @Override
    public void updateCPCWeekUI(final CampaignList cpcWeekUI) {
        // The UI update methods below follow the same pattern: each captures its argument in a
        // final variable and posts the base call.
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                IndexOverviewActivity_.super.updateCPCWeekUI(cpcWeekUI);
            }
        });
    }

    @Override
    public void onFailure(final int resultCode, final String msg) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                IndexOverviewActivity_.super.onFailure(resultCode, msg);
            }
        });
    }

    @Override
    public void updateCustomerSettingUI(final ColumnList columnList) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                IndexOverviewActivity_.super.updateCustomerSettingUI(columnList);
            }
        });
    }

    @Override
    public void updateOverviewTrafficUI(final AdPerformanceReport trafficEntity) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                IndexOverviewActivity_.super.updateOverviewTrafficUI(trafficEntity);
            }
        });
    }

    @Override
    public void updateCPCRationWeekUI(final AdServiceBeforeAfter cpcRatioWeekUI) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                IndexOverviewActivity_.super.updateCPCRationWeekUI(cpcRatioWeekUI);
            }
        });
    }

    @Override
    public void updateNoticeUI(final ItemListResult noticeList) {
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                IndexOverviewActivity_.super.updateNoticeUI(noticeList);
            }
        });
    }

    @Override
    public void updateCPCRationMonthUI(final ServiceBeforeAfterRecords cpcRationMonthUI) {
        // Posts an IndexOverviewDataRunnable holding this activity and the records instead of an
        // inline runnable.
        mainHandler.post(new IndexOverviewDataRunnable(this, cpcRationMonthUI));
    }

    @Override
    public void getRatioServiceBefDataOnBackground(final boolean refresh) {
        // The base body then runs on an executor thread, so the loader's network work stays off
        // the UI thread.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    IndexOverviewActivity_.super.getRatioServiceBefDataOnBackground(refresh);
                } catch (Throwable e) {
                    // Any Throwable is handed to the default uncaught-exception handler instead of
                    // being lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getServiceNoticeDataOnBackground(final boolean refresh) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    IndexOverviewActivity_.super.getServiceNoticeDataOnBackground(refresh);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getCPCRatioWeekDataOnBackground(final boolean refresh) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    IndexOverviewActivity_.super.getCPCRatioWeekDataOnBackground(refresh);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getOverviewTrafficDataOnBackground(final boolean refresh) {
        // Uses a named task class that takes this activity and the refresh flag instead of an
        // inline Task.
        BackgroundExecutor.execute(new IndexOverviewPageTask(this, "", 0, "", refresh));
    }

    @Override
    public void getCPCWeekDataOnBackground(final boolean refresh) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    IndexOverviewActivity_.super.getCPCWeekDataOnBackground(refresh);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    @Override
    public void getOverviewCustomerSettingDataOnBackground(final boolean refresh) {
        // Same as above with a different named task; it carries the refresh flag for the
        // column-settings request.
        BackgroundExecutor.execute(new IndexOverviewRefreshTask(this, "", 0, "", refresh));
    }

    @Override
    public void getCPCRatioMonthDataOnBackground(final boolean refresh) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    IndexOverviewActivity_.super.getCPCRatioMonthDataOnBackground(refresh);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    /**
     * Bridges for the posted runnables and background tasks. They call the base implementation
     * directly, bypassing the overrides above that would post or enqueue again.
     */
    void showRecords(ServiceBeforeAfterRecords cpcRationMonthUI) {
        super.updateCPCRationMonthUI(cpcRationMonthUI);
    }

    void loadPage(boolean refresh) {
        // Calls the base method, which runs the traffic request on the current thread, so it must
        // be called from background work only.
        super.getOverviewTrafficDataOnBackground(refresh);
    }

    void refreshIndex(boolean refresh) {
        // Like loadPage: the base call requests the column settings on the calling thread.
        super.getOverviewCustomerSettingDataOnBackground(refresh);
    }

    /**
     * Keeps a fragment when one is given so that startForResult can return the result to that
     * fragment.
     */
    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;
        private android.support.v4.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, IndexOverviewActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), IndexOverviewActivity_.class);
            this.fragment = fragment;
        }

        public IntentBuilder(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), IndexOverviewActivity_.class);
            supportFragment = fragment;
        }

        @Override
        public void startForResult(int requestCode) {
            // A support fragment is checked first, then a platform fragment, and only with neither
            // does the context start the activity.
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
