/*
 * Detail screen for one account metric: the intent's traffic_col key picks the record type, the
 * title and the logged page. Three loads then run on background threads through
 * OverviewDataLoader: grid cells, the saving prompt and pages of day records. Results return
 * through the DataListener methods with a code per load. onSuccess parses the JSON into entity
 * fields and posts the matching update, while onStart, onFailure and onFinish drive one
 * LoadingDialog, set to a count of 3 for a full load and a single count for a next page.
 * beginIndex, hasMore and pullRefreshing keep paging to at most one page request at a time.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.AppConstants;
import com.lanvonia.appclient.api.OverviewConstants;
import com.lanvonia.appclient.data.DataListener;
import com.lanvonia.appclient.data.OverviewDataLoader;
import com.lanvonia.appclient.db.dao.imp.PageDao;
import com.lanvonia.appclient.http.entity.ReportListResult;
import com.lanvonia.appclient.http.entity.StringListResult;
import com.lanvonia.appclient.http.model.DataPoint;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.tool.account.adapter.OverviewGridAdapter;
import com.lanvonia.appclient.ui.tool.account.adapter.OverviewListAdapter;
import com.lanvonia.appclient.ui.tool.account.model.SaveMoneyInfo;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.lanvonia.appclient.util.NumberFormatter;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mirror.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 指标概览详情：一项指标（点击、展现、消费、余额……）的概览格子、节省费用提示与逐日记录
 */
@EActivity(R.layout.activity_overview)
public class OverviewActivity extends BaseActivity implements DataListener {

    /**
     * Day records asked for per request.
     */
    static final int PAGE_SIZE = 10;

    @ViewById(R.id.gridview)
    GridView overviewGridView;  // 概览格子

    @ViewById(R.id.tv_save_money)
    TextView saveMoneyText;  // 节省费用提示

    @ViewById(R.id.pull_refresh_listview)
    PullToRefreshListView pullRefreshListView;  // 逐日记录

    /**
     * Metric key from the "traffic_col" extra, e.g. "cn" or "balance".
     */
    String trafficCol;

    /**
     * Record type of trafficCol, sent with every request and used as the list's unit type.
     */
    int recordType;

    /**
     * True while a next-page request runs, so the end of the list asks only once.
     */
    boolean pullRefreshing;

    /**
     * Whether the requests may answer from the cache: true for the first load, false for a pull.
     */
    boolean readCache = true;

    /**
     * Index of the next record to ask for, and whether the last page came back full.
     */
    int beginIndex = 0;
    boolean hasMore = true;

    /**
     * Built in initBoot and called only by the three background load methods.
     */
    private OverviewDataLoader dataLoader;
    private OverviewGridAdapter gridAdapter;
    private OverviewListAdapter listAdapter;
    /**
     * Shared by all loads: loadData sets its count to 3, loadMore to one, and each load's failure
     * or finish calls notifyFinish.
     */
    LoadingDialog loadingDialog;
    /**
     * Used once in initData to save the page title for this metric.
     */
    PageDao pageDao;

    /**
     * Largest value of the records shown, so the bars are drawn against it.
     */
    private double maxNum = 0;

    /**
     * Begin index of the records request in progress, and of the last records response.
     */
    private int loadingBegin = 0;
    /**
     * Copied from loadingBegin in onSuccess, then read on the UI thread by updateRecordsUI to
     * choose between replacing and appending.
     */
    private int recordsBegin = 0;

    /**
     * Last parsed response of each load. onSuccess assigns it on the loading thread before the
     * matching update method is posted to the UI thread.
     */
    private StringListResult mainEntity = null;  // 概览格子数据
    private ReportListResult recordsEntity = null;  // 逐日记录
    private SaveMoneyInfo saveMoneyEntity = null;  // 节省费用信息

    @Override
    @AfterViews
    protected void viewDidLoad() {
        // The view fields are set just before this runs, so the list listeners can be attached
        // here.
        super.viewDidLoad();
        pullRefreshListView.setOnRefreshListener(new OverviewRefreshListener(this));
        // Reaching the last row calls loadMore, which guards against repeated requests.
        pullRefreshListView.setOnLastItemVisibleListener(new OverviewLastItemListener(this));
    }

    @Override
    public void initBoot() {
        // These objects must exist before initData runs. It uses pageDao and both adapters, and
        // through loadData the loader and the dialog.
        dataLoader = new OverviewDataLoader(this, this);
        loadingDialog = new LoadingDialog(this);
        pageDao = new PageDao(this);
        gridAdapter = new OverviewGridAdapter(this);
        listAdapter = new OverviewListAdapter(this);

        // 初始化下拉刷新动画
        pullRefreshListView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
        pullRefreshListView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pull_refreshing_label));
        pullRefreshListView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_release_label));
        Drawable drawablePull = getResources().getDrawable(R.drawable.ptr_down_arrow);
        pullRefreshListView.getLoadingLayoutProxy().setLoadingDrawable(drawablePull);
    }

    @Override
    public void initData(Intent intent) {
        trafficCol = intent.getStringExtra("traffic_col");
        Integer type = OverviewConstants.typeCodes.get(trafficCol);
        // An unknown key falls back to record type 0, which is then sent with every request and
        // used as the list's type.
        recordType = type == null ? 0 : type.intValue();
        setupToolbar(0, OverviewConstants.titles.get(trafficCol), null);

        Integer pageCode = OverviewConstants.pageCodes.get(trafficCol);
        // A key without a page code saves no page entry.
        if (pageCode != null) {
            pageDao.savePage(AppConstants.accountOverviewTitles.get(pageCode));
        }

        gridAdapter.setType(trafficCol);
        // Empty lists are set first so the grid and the list have adapters with nothing to show
        // until the loads answer.
        gridAdapter.setList(new ArrayList<String>());
        overviewGridView.setNumColumns(2);
        overviewGridView.setAdapter(gridAdapter);

        listAdapter.setType(recordType);
        // true replaces any earlier rows, the same flag updateRecordsUI passes for a first page.
        listAdapter.setList(new ArrayList<DataPoint>(), true);
        pullRefreshListView.setAdapter(listAdapter);

        // Hidden until updateSaveMoneyUI finds a positive saving.
        saveMoneyText.setVisibility(View.GONE);

        // The first load is allowed to answer from the cache.
        loadData(true);
    }

    @Override
    public String getName() {
        return "指标概览详情";
    }

    /**
     * Loads the cells, the saving prompt and the first page of records.
     */
    void loadData(boolean readCache) {
        // Stored in the field because the records and saving requests take no flag and read it
        // from here.
        this.readCache = readCache;
        // One count per load started below; the three loads may finish in any order.
        loadingDialog.setCount(3);
        getOverviewMainDataOnBackground(readCache);
        // Begin 0 makes the answer replace the list and reset maxNum.
        getOverviewRecordsDataOnBackground(0);
        getSaveMoneyDataOnBackground();
    }

    /**
     * Asks for the page after the records shown, unless one is on its way or the last was short.
     */
    void loadMore() {
        // pullRefreshing is cleared by updateRecordsUI or by a records failure. hasMore turns
        // false once a page returned fewer than PAGE_SIZE rows.
        if (!pullRefreshing && hasMore) {
            pullRefreshing = true;
            // Only one load starts here, so the dialog waits for a single finish.
            loadingDialog.setSingleCount();
            getOverviewRecordsDataOnBackground(beginIndex);
        }
    }

    @Background
    void getOverviewMainDataOnBackground(boolean readCache) {
        // The balance has its own request; every other metric asks by record type.
        if ("balance".equals(trafficCol)) {
            dataLoader.getOverviewBananceMainData(readCache);
        } else {
            dataLoader.getOverviewMainData(recordType, readCache);
        }
    }

    /**
     * synchronized on the activity, so two record requests never set loadingBegin and call the
     * loader at the same time.
     */
    @Background
    synchronized void getOverviewRecordsDataOnBackground(int begin) {
        loadingBegin = begin;
        // The end passed is begin + 9; for example, begin 10 asks with 10 and 19. readCache is the
        // value last set by loadData.
        dataLoader.getOverviewRecordsData(recordType, begin, begin + PAGE_SIZE - 1, readCache);
    }

    @Background
    void getSaveMoneyDataOnBackground() {
        dataLoader.getSaveMoneyData(recordType, readCache);
    }

    @Override
    @UiThread
    public void onStart(int resultCode) {
        switch (resultCode) {
            case RESULT_101:
            case RESULT_102:
            case RESULT_103:
            case RESULT_104:
                // Only the first start while the dialog is not running shows it; later starts
                // leave it as it is.
                if (!loadingDialog.isRunning()) {
                    loadingDialog.show();
                }
                break;
        }
    }

    @Override
    public void onSuccess(int resultCode, String result) {
        // Runs on the loading thread: only parsing happens here, the update methods are posted to
        // the UI thread. A parse error is logged and the screen keeps its previous data.
        if (TextUtils.isEmpty(result)) {
            // An empty body leaves the entities and the screen as they were.
            return;
        }
        switch (resultCode) {
            case RESULT_101:
                // 逐日记录
                try {
                    // Taken from the request in progress so the posted update knows whether this
                    // page replaces or appends.
                    recordsBegin = loadingBegin;
                    recordsEntity = JSON.parseObject(result, ReportListResult.class);
                    // Posted after recordsEntity is assigned; the UI thread reads the field when
                    // the post runs.
                    updateRecordsUI();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RESULT_102:
            case RESULT_103:
                // 概览格子
                try {
                    mainEntity = JSON.parseObject(result, StringListResult.class);
                    updateMainUI();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case RESULT_104:
                // 节省费用信息
                try {
                    saveMoneyEntity = JSON.parseObject(result, SaveMoneyInfo.class);
                    updateSaveMoneyUI();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    @UiThread
    public void onFailure(int resultCode, String msg) {
        switch (resultCode) {
            case RESULT_101:
                // Clearing the flag lets the next end-of-list reach ask again. beginIndex and
                // hasMore are unchanged, so the same page is requested.
                pullRefreshing = false;
                // Ends the list animation for both a pull refresh and a next-page request.
                pullRefreshListView.onRefreshComplete();
                loadingDialog.notifyFinish();
                break;
            case RESULT_102:
            case RESULT_103:
            case RESULT_104:
                loadingDialog.notifyFinish();
                break;
        }
    }

    @Override
    @UiThread
    public void onFinish(int resultCode) {
        switch (resultCode) {
            case RESULT_101:
                // Stops the list's refresh animation whichever way a records load ends.
                pullRefreshListView.onRefreshComplete();
                loadingDialog.notifyFinish();
                break;
            case RESULT_102:
            case RESULT_103:
            case RESULT_104:
                loadingDialog.notifyFinish();
                break;
        }
    }

    @UiThread
    void updateMainUI() {
        // An error code or an empty list keeps the cells already shown.
        if (mainEntity != null && mainEntity.getErrorCode() == 0 && !CollectionUtils.isEmpty(mainEntity.getDatas())) {
            gridAdapter.setList(mainEntity.getDatas());
            gridAdapter.notifyDataSetChanged();
        }
    }

    @UiThread
    void updateRecordsUI() {
        // An error code skips the list update but still reaches the flag reset below.
        if (recordsEntity != null && recordsEntity.getErrorCode() == 0) {
            List<DataPoint> datas = recordsEntity.getDatas();
            // A missing list counts as an empty page; on begin 0 it clears the rows and sets
            // hasMore false.
            if (datas == null) {
                datas = new ArrayList<DataPoint>();
            }
            // The first page replaces the list, a later page is appended to it.
            if (recordsBegin == 0) {
                // Restarted on the first page so the bars scale to the rows now shown; a later
                // page can only raise it.
                maxNum = 0;
            }
            for (DataPoint point : datas) {
                if (point.getData() > maxNum) {
                    maxNum = point.getData();
                }
            }
            listAdapter.setList(datas, recordsBegin == 0);
            listAdapter.setMaxNum(maxNum);
            listAdapter.notifyDataSetChanged();
            // For example, begin 10 with 10 rows gives 20 and hasMore true; with 4 rows it gives
            // 14 and hasMore false.
            beginIndex = recordsBegin + datas.size();
            hasMore = datas.size() >= PAGE_SIZE;
        }
        // Cleared whether or not the response was usable, so loadMore can ask again.
        pullRefreshing = false;
    }

    @UiThread
    void updateSaveMoneyUI() {
        // Shown only when the service has saved something; otherwise the prompt stays hidden.
        if (saveMoneyEntity != null && saveMoneyEntity.getErrorCode() == 0 && saveMoneyEntity.getSaveMoney() > 0) {
            // For example, serviceDay 30 and saveMoney 12.5 give a text with 30 days and the
            // amount as NumberFormatter.formateDouble renders it.
            saveMoneyText.setText("已为您服务" + saveMoneyEntity.getServiceDay() + "天，累计节省"
                    + NumberFormatter.formateDouble(saveMoneyEntity.getSaveMoney()) + "元");
            saveMoneyText.setVisibility(View.VISIBLE);
        } else {
            // Hidden again on an error or a zero saving, even if an earlier response had shown it.
            saveMoneyText.setVisibility(View.GONE);
        }
    }
}
