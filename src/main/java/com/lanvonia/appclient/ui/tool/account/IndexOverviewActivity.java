/*
 * Builds the account overview screen: a notice list, a traffic comparison grid and a line chart,
 * each filled by a ServiceDataLoader that reports back to this activity through the DataListener
 * callbacks with an int result code. initData creates the adapters around shared lists and calls
 * loadAll, which starts the notice, column-setting and chart requests through @Background methods.
 * onSuccess parses each JSON result by its code into an entity and passes it to a @UiThread update
 * method. On the initial load, traffic data is requested only from updateCustomerSettingUI, after
 * the column settings return. chartType is shared by the chart request, the traffic adapter and
 * the full-screen chart, and a LoadingDialog is shown in onStart and told to finish in onFinish or
 * onFailure.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.data.DataListener;
import com.lanvonia.appclient.data.ServiceDataLoader;
import com.lanvonia.appclient.db.dao.imp.PageDao;
import com.lanvonia.appclient.http.entity.AdPerformanceReport;
import com.lanvonia.appclient.http.entity.AdServiceBeforeAfter;
import com.lanvonia.appclient.http.entity.CampaignList;
import com.lanvonia.appclient.http.entity.ColumnList;
import com.lanvonia.appclient.http.entity.ItemListResult;
import com.lanvonia.appclient.http.entity.ServiceBeforeAfterRecords;
import com.lanvonia.appclient.http.model.NoticeItem;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.tool.account.adapter.NoticeAdapter;
import com.lanvonia.appclient.ui.tool.account.adapter.TrafficAdapter;
import com.lanvonia.appclient.ui.tool.account.views.LineView;
import com.lanvonia.appclient.ui.views.DropDownMenu;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.widget.ScrollviewForGridview;
import com.lanvonia.appclient.widget.ScrollviewForListview;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.mirror.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 首页概览
 */
@EActivity(R.layout.activity_index_indexoverview)
public class IndexOverviewActivity extends BaseActivity implements DataListener {
    @ViewById(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshView; //下拉刷新控件

    @ViewById(R.id.notices_listview)
    ScrollviewForListview noticesListView;  // 服务通告列表

    @ViewById(R.id.traffic_gridview)
    ScrollviewForGridview trafficGridView;  // 流量对比信息列表

    @ViewById(R.id.tv_chartTitle)
    TextView chartTitleView; //折线图-头部文字

    @ViewById(R.id.ibn_chartBtn)
    ImageButton chartButton; //折线图-全屏按钮

    @ViewById(R.id.ibn_chart_Refresh)
    ImageButton chartRefreshButton; //折线图-刷新按钮

    @ViewById(R.id.chartView)
    LineView chartView;  // 折线图

    /**
     * The same list instance is handed to noticeAdapter, so updateNoticeUI refills it in place
     * rather than replacing it.
     */
    List<NoticeItem> notices;  // 服务通告数据

    private NoticeAdapter noticeAdapter;  // 服务通告 adapter

    private TrafficAdapter trafficAdapter;  //流量对比 apapter

    String[] trafficTypes;  // 流量对比头部可切换类型

    /**
     * Values below 3 select the seven-day chart; 3, 4 and 5 select the other charts in loadChart,
     * and any value above 5 makes loadChart send nothing.
     */
    int chartType = 1;  // 默认显示-七日平均点击价格

    /**
     * The same list instance is given to TrafficAdapter, so updateCustomerSettingUI refills it in
     * place and the adapter sees the new columns.
     */
    List<String> customerCols; // 用户自定义可显示列表

    DropDownMenu filterWindow;  // 筛选下拉菜单

    String[] typeTips;  // 筛选下拉菜单提示文字

    private ServiceDataLoader dataLoader;

    PageDao pageDao;

    LoadingDialog loadingDialog;

    /**
     * Each entity field keeps the last response that parsed; if parsing throws, the assignment
     * does not happen and the previous value stays.
     */
    private ItemListResult noticeEntity = null;  // 服务通告实体
    private ColumnList customerSettingEntity = null;  // 可显示列表实体
    private AdPerformanceReport trafficEntity = null;  //流量分析实体
    private CampaignList cpcWeekEntity = null;  // 七日平均点击价格
    /**
     * Written by both result code 11 and result code 12, so it holds whichever of the two arrived
     * last.
     */
    private AdServiceBeforeAfter ratioWeekEntity = null;  // 七日周环比或者同服务前七日
    private ServiceBeforeAfterRecords ratioMonthEntity = null;  // 月环比

    @Override
    @AfterViews
    protected void viewDidLoad() {
        // Runs after the annotated views are bound, so the pull-to-refresh view is available here.
        super.viewDidLoad();
        // 初始化下拉刷新动画
        pullRefreshView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
        pullRefreshView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pull_refreshing_label));
        pullRefreshView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_release_label));

        // The drawable is installed through the loading layout proxy, so it appears in the
        // pull-to-refresh header together with the labels set above.
        Drawable drawablePull = getResources().getDrawable(R.drawable.ptr_down_arrow);
        pullRefreshView.getLoadingLayoutProxy().setLoadingDrawable(drawablePull);
        bindListeners();
    }

    @Click({R.id.ibn_chartBtn, R.id.ibn_chart_Refresh})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibn_chartBtn:
                // 全屏按钮点击
                Intent horizontal = new Intent(this, FragmentFactory.get(HorizontalChartView.class));
                // The current chartType goes to the full-screen chart under the "chart_type" key,
                // so both screens show the same series.
                horizontal.putExtra("chart_type", chartType);
                startActivity(horizontal);
                break;
            case R.id.ibn_chart_Refresh:
                // 刷新按钮点击
                loadChart(false);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_account_filter:
                // 筛选按钮点击事件
                filterWindow.showAsDropDown(mToolbar, 0);

                break;
            default:
                break;
        }
        // The toolbar item is handled here, but the result always comes from the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initBoot() {
        // Passing this activity as the listener routes every loader result back to onStart,
        // onSuccess, onFailure and onFinish.
        dataLoader = new ServiceDataLoader(this, this);
        pageDao = new PageDao(this);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCount(4);
    }

    @Override
    public void initData(Intent intent) {
        // Resets to the seven-day chart before the traffic adapter is created, so the adapter and
        // the first chart request use the same type.
        chartType = 1;
        setupToolbar(0, getResources().getString(R.string.index_title), null);
        setupToolbarMenuItem(new int[]{R.id.action_account_filter}, new int[]{R.drawable
                .toolbar_account_filter}, null, null);

        customerCols = new ArrayList<String>();
        // customerCols is still empty here; it is filled later when the column settings arrive.
        trafficAdapter = new TrafficAdapter(this, chartType, customerCols);
        trafficGridView.setAdapter(trafficAdapter);

        notices = new ArrayList<NoticeItem>();
        noticeAdapter = new NoticeAdapter(this, notices);
        noticesListView.setAdapter(noticeAdapter);

        // Starts loading before the filter menu below is built, so the requests run while the
        // resource arrays are read.
        loadAll(true);

        // If either string array is missing, the exception is printed and typeTips, trafficTypes
        // or filterWindow can remain null.
        try {
            typeTips = getResources().getStringArray(R.array.free_type_tips);
            trafficTypes = getResources().getStringArray(R.array.free_traffic_type);

            filterWindow = new DropDownMenu(this, Arrays.asList(trafficTypes));
            filterWindow.setSelectedItem(0);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Each call only queues background work and returns at once, so the three requests run
     * concurrently and can finish in any order.
     */
    void loadAll(boolean refresh) {
        getServiceNoticeDataOnBackground(refresh);
        getOverviewCustomerSettingDataOnBackground(refresh);
        loadChart(refresh);
    }

    @Background
    void getServiceNoticeDataOnBackground(boolean refresh) {
        dataLoader.getServiceNoticeData(refresh);
    }

    @Background
    void getOverviewCustomerSettingDataOnBackground(boolean refresh) {
        dataLoader.getOverviewCustomerSettingData(refresh);
    }

    @Background
    void getOverviewTrafficDataOnBackground(boolean refresh) {
        dataLoader.getOverviewTrafficData(chartType, refresh);
    }

    private void bindListeners() {
        // Each listener receives this activity; what they do with it is in their own classes.
        pullRefreshView.setOnRefreshListener(new IndexOverviewRefreshListener(this));
        noticesListView.setOnItemClickListener(new IndexOverviewItemClickListener(this));
        trafficGridView.setOnItemClickListener(new IndexOverviewNavigationListener(this));
        filterWindow.setOnItemClickListener(new IndexOverviewPageSelectListener(this));
    }

    /**
     * 刷新流量分析与折线图
     */
    final void reloadTraffic(boolean refresh) {
        // Called with refresh true from updateCustomerSettingUI, so traffic and chart reload after
        // each column-settings response.
        getOverviewTrafficDataOnBackground(refresh);
        loadChart(refresh);
    }

    /**
     * 加载折线图数据
     */
    private void loadChart(boolean refresh) {
        // For example, chartType 1 or 2 sets the seven-day title and requests CPC week data;
        // chartType 4 requests the week-on-week ratio instead.
        if (chartType < 3) {
            // Titles are set at request time, so the header changes before the data arrives.
            chartTitleView.setText("七日平均点击价格");
            getCPCWeekDataOnBackground(refresh);
        } else if (chartType == 3) {
            chartTitleView.setText("同服务前七日点击价格");
            getRatioServiceBefDataOnBackground(refresh);
        } else if (chartType == 4) {
            chartTitleView.setText("周环比平均点击价格");
            getCPCRatioWeekDataOnBackground(refresh);
        } else if (chartType == 5) {
            chartTitleView.setText("月环比平均点击价格");
            getCPCRatioMonthDataOnBackground(refresh);
        }
    }


    @Background
    void getCPCWeekDataOnBackground(boolean refresh) {
        dataLoader.getCPCWeekData(refresh);
    }

    @Background
    void getRatioServiceBefDataOnBackground(boolean refresh) {
        dataLoader.getRatioServiceBefData(refresh);
    }

    @Background
    void getCPCRatioWeekDataOnBackground(boolean refresh) {
        dataLoader.getCPCRatioWeekData(refresh);
    }

    @Background
    void getCPCRatioMonthDataOnBackground(boolean refresh) {
        dataLoader.getCPCRatioMonthData(refresh);
    }

    @Override
    public String getName() {
        return "账户概览";
    }

    @Override
    @UiThread
    public void onStart(int resultCode) {
        // Only the seven listed codes show the dialog; any other code is ignored.
        switch (resultCode) {
            case 7:
            case 11:
            case 12:
            case 13:
            case 5:
            case 6:
            case 14:
                // Requests that overlap share one dialog rather than each showing its own.
                if (!loadingDialog.isRunning()) {
                    loadingDialog.show();
                }
                break;
        }
    }

    @Override
    public void onSuccess(int resultCode, String result) {
        // This method carries no @UiThread annotation, so it runs on whatever thread the loader
        // calls it from; it only parses the result and leaves view changes to the @UiThread update
        // methods.
        switch (resultCode) {
            case 7:
                // 七日平均点击价格
                if (!TextUtils.isEmpty(result)) {
                    try {
                        cpcWeekEntity = JSON.parseObject(result, CampaignList.class);
                        updateCPCWeekUI(cpcWeekEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 11:
                // Codes 11 and 12 take the same path: both parse to AdServiceBeforeAfter and draw
                // the two-series week chart.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        ratioWeekEntity = JSON.parseObject(result, AdServiceBeforeAfter.class);
                        updateCPCRationWeekUI(ratioWeekEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 12:
                if (!TextUtils.isEmpty(result)) {
                    try {
                        ratioWeekEntity = JSON.parseObject(result, AdServiceBeforeAfter.class);
                        updateCPCRationWeekUI(ratioWeekEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 13:
                // 月环比
                if (!TextUtils.isEmpty(result)) {
                    try {
                        ratioMonthEntity = JSON.parseObject(result, ServiceBeforeAfterRecords.class);
                        updateCPCRationMonthUI(ratioMonthEntity);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 5:
                // 可显示列表
                try {
                    // Unlike the chart codes, the result is not checked for emptiness first; a
                    // parse failure is printed and the update is skipped.
                    customerSettingEntity = JSON.parseObject(result, ColumnList.class);
                    if (customerSettingEntity != null) {
                        updateCustomerSettingUI(customerSettingEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                // 流量分析
                try {
                    // No null check before the update call; updateOverviewTrafficUI checks for
                    // null itself.
                    trafficEntity = JSON.parseObject(result, AdPerformanceReport.class);
                    updateOverviewTrafficUI(trafficEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 14:
                // 服务通告
                try {
                    noticeEntity = JSON.parseObject(result, ItemListResult.class);
                    if (noticeEntity != null) {
                        updateNoticeUI(noticeEntity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    @UiThread
    public void onFailure(int resultCode, String msg) {
        // 加载Dialog停止显示
        loadingDialog.notifyFinish();
    }

    @Override
    @UiThread
    public void onFinish(int resultCode) {
        // Mirrors the codes in onStart, so each shown request is matched by one finish notice.
        switch (resultCode) {
            case 7:
            case 11:
            case 12:
            case 13:
            case 5:
            case 6:
            case 14:
                loadingDialog.notifyFinish();
                break;
        }
    }

    @UiThread
    void updateNoticeUI(ItemListResult noticeList) {
        // An empty or missing list leaves the previous notices on screen instead of clearing them.
        if (!CollectionUtils.isEmpty(noticeList.getDatas())) {
            notices.clear();
            notices.addAll(noticeList.getDatas());
            // Setting the adapter again makes the list redraw from the refilled notices list.
            noticesListView.setAdapter(noticeAdapter);
        }
    }

    @UiThread
    void updateCustomerSettingUI(ColumnList columnList) {
        // Columns are replaced only on error code 0 with a non-empty list; otherwise the previous
        // columns stay.
        if (columnList != null && columnList.getErrorCode() == 0 && !CollectionUtils.isEmpty(columnList.getCols())) {
            customerCols.clear();
            customerCols.addAll(columnList.getCols());
            // The columns are also stored in the AppSession singleton, so other screens can read
            // them.
            AppSession.getInstance().setCols(columnList.getCols());
        }

        // Runs in every case, even when the settings failed the check, so the traffic grid and
        // chart still load with the columns already held.
        reloadTraffic(true);
    }

    @UiThread
    void updateOverviewTrafficUI(AdPerformanceReport trafficEntity) {
        if (trafficEntity != null && trafficEntity.getErrorCode() == 0) {
            // The adapter type is synced from chartType before the new data is set, so the grid
            // matches the chart type that was current when the response arrived.
            trafficAdapter.setType(chartType);
            trafficAdapter.setTraffic(trafficEntity);
            trafficAdapter.notifyDataSetChanged();
        }
    }

    @UiThread
    void updateCPCWeekUI(CampaignList cpcWeekUI) {
        // The chart is drawn only for error code 0 with a non-empty data list.
        if (cpcWeekUI != null && cpcWeekUI.getErrorCode() == 0 && !CollectionUtils.isEmpty(cpcWeekUI.getDatas())) {
            chartView.setWeekSingleData(cpcWeekUI.getDatas(), chartType);
            chartButton.setVisibility(View.VISIBLE);
            chartRefreshButton.setVisibility(View.GONE);
        } else {
            chartButton.setVisibility(View.GONE);
            chartRefreshButton.setVisibility(View.VISIBLE);
        }
    }

    @UiThread
    void updateCPCRationWeekUI(AdServiceBeforeAfter cpcRatioWeekUI) {
        // A null entity or a non-zero error code leaves the chart and both buttons unchanged.
        if (cpcRatioWeekUI != null && cpcRatioWeekUI.getErrorCode() == 0) {
            // The chart is drawn if either the after-service or the before-service list has data;
            // only both empty counts as no data.
            if (CollectionUtils.isEmpty(cpcRatioWeekUI.getAfterService()) && CollectionUtils.isEmpty
                    (cpcRatioWeekUI.getBeforeService())) {
                chartButton.setVisibility(View.GONE);
                chartRefreshButton.setVisibility(View.VISIBLE);
            } else {
                chartView.setWeekDoubleData(cpcRatioWeekUI.getAfterService(), cpcRatioWeekUI.getBeforeService(), chartType);
                chartButton.setVisibility(View.VISIBLE);
                chartRefreshButton.setVisibility(View.GONE);
            }
        }
    }

    @UiThread
    void updateCPCRationMonthUI(ServiceBeforeAfterRecords cpcRationMonthUI) {
        // Same rules as the week ratio: a non-zero error code changes nothing, and only both lists
        // empty shows the refresh button.
        if (cpcRationMonthUI != null && cpcRationMonthUI.getErrorCode() == 0) {
            if (CollectionUtils.isEmpty(cpcRationMonthUI.getAfterService()) && CollectionUtils.isEmpty
                    (cpcRationMonthUI.getBeforeService())) {
                chartButton.setVisibility(View.GONE);
                chartRefreshButton.setVisibility(View.VISIBLE);
            } else {
                chartView.setMonthDoubleData(cpcRationMonthUI.getAfterService(), cpcRationMonthUI.getBeforeService(), chartType);
                chartButton.setVisibility(View.VISIBLE);
                chartRefreshButton.setVisibility(View.GONE);
            }
        }
    }

}
