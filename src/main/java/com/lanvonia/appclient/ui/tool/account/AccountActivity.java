/*
 * Builds an account dashboard with eight overview cells, a four-tab trend chart, pull-to-refresh
 * and a prompt to bind an account. initBoot reads the stored account name, sets up the toolbar,
 * the prompt, the refresh labels and the tabs. initData then starts two async GETs, the overview
 * with type 1 and the trend for tab 0, and afterwards attaches the click listeners.
 * showAccountData turns an AccountSummary into the cells, using the helper methods to pick each
 * metric's label, format flags, current value, baseline value and trend. The stored preference
 * is_has_serving_order is read again on every call and decides whether the baseline is the
 * before-service figures or the day-before figures.
 */
package com.lanvonia.appclient.ui.tool.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.tool.account.model.AccountSummary;
import com.lanvonia.appclient.ui.tool.account.model.TrafficType;
import com.lanvonia.appclient.ui.tool.account.views.AccountItemView;
import com.lanvonia.appclient.ui.tool.account.views.LineView;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.mirror.android.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 账户数据界面
 */
@EActivity(R.layout.activity_account)
public class AccountActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * 下拉刷新布局
     */
    @ViewById(R.id.sv_index)
    PullToRefreshScrollView refreshLayout;
    /**
     * showAccountData fills overviewItem1 to overviewItem8 in this order: show, cn, ctr, cp,
     * consume, then tf, tfr and tfcost. Items 6 to 8 are filled only when the conversion rate is
     * non-zero.
     */
    @ViewById(R.id.overview_item1)
    AccountItemView overviewItem1;

    @ViewById(R.id.overview_item2)
    AccountItemView overviewItem2;

    @ViewById(R.id.overview_item3)
    AccountItemView overviewItem3;

    @ViewById(R.id.overview_item4)
    AccountItemView overviewItem4;

    @ViewById(R.id.overview_item5)
    AccountItemView overviewItem5;

    @ViewById(R.id.overview_item6)
    AccountItemView overviewItem6;

    @ViewById(R.id.overview_item7)
    AccountItemView overviewItem7;

    @ViewById(R.id.overview_item8)
    AccountItemView overviewItem8;

    /**
     * This divider and the layout below are hidden together when the current conversion rate is
     * exactly 0, and shown otherwise.
     */
    @ViewById(R.id.view_last_line)
    View lastLineView;

    @ViewById(R.id.ll_last_account)
    LinearLayout lastAccountLayout;
    /**
     * 各项指标数据按分类
     */
    @ViewById(R.id.account_tablayout)
    TabLayout accountTabLayout;
    /**
     * 分类对应的趋势图
     */
    @ViewById(R.id.indexChartView)
    LineView indexChartView;

    /**
     * 绑定提示布局
     */
    @ViewById(R.id.ll_bind_baidu_account_prompt)
    LinearLayout bindBaiduPromptLayout;

    /**
     * 绑定按钮
     */
    @ViewById(R.id.btn_bind_baidu_account)
    Button bindBaiduButton;
    /**
     * 关闭图标
     */
    @ViewById(R.id.iv_close_bind_prompt)
    ImageView closeBindPromptView;

    //用户偏好操作对象
    private PreferenceHelper preferences;
    //有服务订单时的状态值
    private final int serviceMode = 1;
    //界面滚动Y
    int scrollY;
    //界面滚动X
    int scrollX;
    //是否显示转化数据
    boolean tfVisible;
    //百度账户
    String baiduUsername;
    //标题栏按钮Listener
    private View.OnClickListener toolbarListener = new ToolbarBackListener(this);

    //账户总览点击Listener
    private View.OnClickListener itemClickListener = new AccountOverviewClickListener(this);

    //转化点击Listener
    private View.OnClickListener commitClickListener = new AccountBrowserClickListener(this);

    //消息处理Handler
    Handler handler = new AccountScrollHandler(this);

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
    }

    /**
     * 基础组件设置
     */
    @Override
    public void initBoot() {
        // The account name is read once into a field, so the logging checks in backKeyPressed,
        // homeKeyPressed and onResume use this snapshot. setupListeners and updateBindPrompt read
        // the preference again instead.
        preferences = PreferenceHelper.getInstance();
        baiduUsername = preferences.getString("baidu_username", null);
        this.setupToolbar(0, "账户数据", toolbarListener);
        updateBindPrompt();

        // Reset here; showAccountData sets it to true only when a summary with a non-zero
        // conversion rate arrives.
        tfVisible = false;
        // The loading proxy gets a label for each pull state (pulling, refreshing, release) plus
        // the arrow drawable.
        refreshLayout.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
        refreshLayout.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pull_refreshing_label));
        refreshLayout.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_release_label));
        Drawable drawable = getResources().getDrawable(R.drawable.ptr_down_arrow);
        refreshLayout.getLoadingLayoutProxy().setLoadingDrawable(drawable);


        //设置Tab
        accountTabLayout.addTab(accountTabLayout.newTab().setText("点击率"), true);
        // Tabs are positioned 0 to 3 in the order they are added: click rate, conversion,
        // consumption, impressions. The position is sent unchanged as the "type" parameter of the
        // trend request.
        accountTabLayout.addTab(accountTabLayout.newTab().setText("转化"), false);
        accountTabLayout.addTab(accountTabLayout.newTab().setText("消费"), false);
        accountTabLayout.addTab(accountTabLayout.newTab().setText("展现"), false);
        // The listener is attached only after the tabs are added, so tab 0 being selected at
        // creation does not reach onTabSelected. initData requests type 0 itself.
        accountTabLayout.setOnTabSelectedListener(this);
    }

    //tab切换时的监听
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Stores the inner scroll view's current offsets in the package-visible scrollY and
        // scrollX fields before the trend for the new tab is requested.
        scrollY = refreshLayout.getRefreshableView().getScrollY();
        scrollX = refreshLayout.getRefreshableView().getScrollX();
        // Each selection starts a fresh request. Switching tabs quickly therefore sends several
        // requests, and each one is handed its own AccountServiceTrendHandler.
        loadTrafficData(tab.getPosition());
    }

    /**
     * Nothing happens on unselect.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab does not reload its trend.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * 数据获取调用
     */
    @Override
    public void initData(Intent intent) {

        // Both branches request overview type 1, so the serving flag does not change this request.
        // It only changes which baseline and label showAccountData uses.
        if (PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == 0) {
            //未服务
            loadAccountData(1);
        } else {
            //已服务
            loadAccountData(1);
        }
        // Requests the trend for tab 0, which matches the tab selected in initBoot.
        loadTrafficData(0);
        //设置监听
        setupListeners();
    }

    @Override
    public String getName() {
        // Returns the fixed display name of this screen.
        return "我的账户";
    }

    //设置监听
    private void setupListeners() {
        //设置下拉刷新监听
        refreshLayout.setOnRefreshListener(new AccountRefreshListener(this));
        //如果有百度账号  则账户总览和转化详情才能点击
        String baiduName = PreferenceHelper.getInstance().getString("baidu_username", null);
        // Overview cells get click listeners only when a non-empty account name is stored. Without
        // one the cells have no click listener. The bind button and the close icon below are wired
        // in either case.
        if (!TextUtils.isEmpty(baiduName)) {
            //设置总览的Item监听
            overviewItem1.setOnClickListener(itemClickListener);
            overviewItem2.setOnClickListener(itemClickListener);
            overviewItem3.setOnClickListener(itemClickListener);
            overviewItem4.setOnClickListener(itemClickListener);
            overviewItem5.setOnClickListener(itemClickListener);
            // The conversion cell uses commitClickListener, while every other cell shares
            // itemClickListener.
            overviewItem6.setOnClickListener(commitClickListener);
            overviewItem7.setOnClickListener(itemClickListener);
            overviewItem8.setOnClickListener(itemClickListener);
        }
        //设置绑定按钮监听
        bindBaiduButton.setOnClickListener(new AccountLoginClickListener(this));
        //设置提示框关闭点击监听
        closeBindPromptView.setOnClickListener(new AccountHideClickListener(this));
    }

    /**
     * 加载账户总览数据
     */
    void loadAccountData(int type) {
        // The only request parameter is "type". Callers here always pass 1.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // The call returns at once; the result goes to a new AccountOverviewResponseHandler built
        // with this activity. The session token is read again on every call.
        BaseHttpClient.httpGetAsync(ApiUrls.ACCOUNT_OVERVIEW, AppSession.getInstance().getToken(), params, new AccountOverviewResponseHandler(this));
    }

    /**
     * 加载各项指标趋势数据
     */
    void loadTrafficData(int type) {
        // The chart is hidden before each request so the previous tab's series is not left on
        // screen while the new one loads.
        indexChartView.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        // Example: selecting the consumption tab sends type=2 to the trend endpoint.
        BaseHttpClient.httpGetAsync(ApiUrls.ACCOUNT_TRAFFIC, AppSession.getInstance().getToken(), params, new AccountServiceTrendHandler(this));
    }

    /**
     * 显示账户总览数据
     */
    void showAccountData(AccountSummary summary) {
        // A null summary or a non-zero error code returns without touching any view, so the cells
        // keep their previous content.
        if (summary != null && summary.getErrorCode() == 0) {
            String preTime;
            //如果已经服务 获取服务前时间
            if (PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == serviceMode) {
                preTime = "服务前";
            } else {
                preTime = "昨日";
            }
            //展现
            TrafficType show = TrafficType.show;
            String showTitle = getTypeLabel(show);
            boolean showIsRatioType = isRatioType(show);
            boolean showIsCountType = isCountType(show);
            double showCurrent = getCurrentValue(show, summary);
            double showPrevious = getPreviousValue(show, summary);
            // Impressions is a count cell, neither a ratio nor a currency-like value, and it
            // always gets trend 0. The same holds for click count and consumption below: only ctr,
            // cp, tfr and tfcost get a computed trend.
            overviewItem1.setData(showTitle, showCurrent, showIsCountType, showIsRatioType, preTime, showPrevious, 0);
            //点击量
            TrafficType cn = TrafficType.cn;
            String cnTitle = getTypeLabel(cn);
            boolean cnIsRatioType = isRatioType(cn);
            boolean cnIsCountType = isCountType(cn);
            double cnCurrent = getCurrentValue(cn, summary);
            double cnPrevious = getPreviousValue(cn, summary);
            overviewItem2.setData(cnTitle, cnCurrent, cnIsCountType, cnIsRatioType, preTime, cnPrevious, 0);
            //点击率
            TrafficType ctr = TrafficType.ctr;
            String ctrTitle = getTypeLabel(ctr);
            boolean ctrIsRatioType = isRatioType(ctr);
            boolean ctrIsCountType = isCountType(ctr);
            double ctrCurrent = getCurrentValue(ctr, summary);
            double ctrPrevious = getPreviousValue(ctr, summary);
            int ctrTrend = getTrend(ctr, summary);
            // Example: a current CTR of 0.05 against a baseline of 0.04 gives trend 1, and this
            // cell is flagged as a ratio.
            overviewItem3.setData(ctrTitle, ctrCurrent, ctrIsCountType, ctrIsRatioType, preTime, ctrPrevious, ctrTrend);
            //平均点击价格
            TrafficType cp = TrafficType.cp;
            String cpTitle = getTypeLabel(cp);
            boolean cpIsRatioType = isRatioType(cp);
            boolean cpIsCountType = isCountType(cp);
            double cpCurrent = getCurrentValue(cp, summary);
            double cpPrevious = getPreviousValue(cp, summary);
            // For average click price the trend is inverted: a current 2.5 against a baseline 3.0
            // gives trend 1, because the baseline is the larger value.
            int cpTrend = getTrend(cp, summary);
            overviewItem4.setData(cpTitle, cpCurrent, cpIsCountType, cpIsRatioType, preTime, cpPrevious, cpTrend);
            //消费
            TrafficType consume = TrafficType.consume;
            String consumeTitle = getTypeLabel(consume);
            boolean consumeIsRatioType = isRatioType(consume);
            boolean consumeIsCountType = isCountType(consume);
            double consumeCurrent = getCurrentValue(consume, summary);
            double consumePrevious = getPreviousValue(consume, summary);
            overviewItem5.setData(consumeTitle, consumeCurrent, consumeIsCountType, consumeIsRatioType, preTime, consumePrevious, 0);
            //转化率为0时不显示转化数据
            if (summary.getYesTfRate() == 0) {
                //false表示不显示转化数据  true说明显示转化数据
                tfVisible = false;
                // This branch is taken only when the rate is exactly 0. A sentinel -1 is not 0 and
                // takes the visible branch. Here cell 6 switches to its commit layout, and cells 7
                // and 8 are not updated, so they keep whatever they showed before.
                lastLineView.setVisibility(View.GONE);
                lastAccountLayout.setVisibility(View.GONE);
                overviewItem6.setCommitLayout();
            } else {
                // Conversion count passes trend 0, while conversion rate and conversion cost below
                // get computed trends.
                tfVisible = true;
                lastLineView.setVisibility(View.VISIBLE);
                lastAccountLayout.setVisibility(View.VISIBLE);
                //转化
                TrafficType tf = TrafficType.tf;
                String tfTitle = getTypeLabel(tf);
                boolean tfIsRatioType = isRatioType(tf);
                boolean tfIsCountType = isCountType(tf);
                double tfCurrent = getCurrentValue(tf, summary);
                double tfPrevious = getPreviousValue(tf, summary);
                overviewItem6.setData(tfTitle, tfCurrent, tfIsCountType, tfIsRatioType, preTime, tfPrevious, 0);
                //转化率
                TrafficType tfr = TrafficType.tfr;
                String tfrTitle = getTypeLabel(tfr);
                boolean tfrIsRatioType = isRatioType(tfr);
                boolean tfrIsCountType = isCountType(tfr);
                double tfrCurrent = getCurrentValue(tfr, summary);
                double tfrPrevious = getPreviousValue(tfr, summary);
                int tfrTrend = getTrend(tfr, summary);
                overviewItem7.setData(tfrTitle, tfrCurrent, tfrIsCountType, tfrIsRatioType, preTime, tfrPrevious, tfrTrend);
                //转化成本
                TrafficType tfcost = TrafficType.tfcost;
                String tfcostTitle = getTypeLabel(tfcost);
                boolean tfcostIsRatioType = isRatioType(tfcost);
                boolean tfcostIsCountType = isCountType(tfcost);
                double tfcostCurrent = getCurrentValue(tfcost, summary);
                double tfcostPrevious = getPreviousValue(tfcost, summary);
                int tfcostTrend = getTrend(tfcost, summary);
                // Conversion cost uses the inverted comparison, so a cost lower than the baseline
                // gives trend 1.
                overviewItem8.setData(tfcostTitle, tfcostCurrent, tfcostIsCountType, tfcostIsRatioType, preTime, tfcostPrevious, tfcostTrend);
            }
        }
    }

    /**
     * 获取各Item显示的title
     */
    private String getTypeLabel(TrafficType type) {
        // balance has a label but no caller here uses it. A type not listed leaves label null.
        String label = null;
        switch (type) {
            case ctr:
                label = "点击率";
                break;
            case cp:
                label = "平均点击价格";
                break;
            case consume:
                label = "消费";
                break;
            case show:
                label = "展现";
                break;
            case cn:
                label = "点击量";
                break;
            case balance:
                label = "账户余额";
                break;
            case tf:
                label = "转化";
                break;
            case tfr:
                label = "转化率";
                break;
            case tfcost:
                label = "转化成本";
                break;
        }
        return label;
    }

    //获取当前Item的值
    private Double getCurrentValue(TrafficType type, AccountSummary summary) {
        // The return type is boxed and is unboxed into a double local by showAccountData. A type
        // with no case, such as balance, returns 0.0.
        Double current = 0.0;
        switch (type) {
            case ctr:
                current = summary.getYesCTR();
                break;
            case cp:
                current = summary.getYesCP();
                break;
            case consume:
                current = summary.getYesConsume();
                break;
            case show:
                // The impression and click-count getters are cast to double here. getTrend
                // compares them against -1 without a cast.
                current = (double) summary.getYesShow();
                break;
            case cn:
                current = (double) summary.getYesCN();
                break;
            case tf:
                current = summary.getYesTf();
                break;
            case tfr:
                current = summary.getYesTfRate();
                break;
            case tfcost:
                current = summary.getYesTfCost();
                break;
        }
        return current;
    }

    //判断Item是否带百分号
    private boolean isRatioType(TrafficType type) {
        // Only ctr and tfr return true, which sets the percent flag passed to the cell. Unlisted
        // types return false.
        boolean isRatioType = false;
        switch (type) {
            case ctr:
                isRatioType = true;
                break;
            case cp:
                isRatioType = false;
                break;
            case consume:
                isRatioType = false;
                break;
            case show:
                isRatioType = false;
                break;
            case cn:
                isRatioType = false;
                break;
            case tf:
                isRatioType = false;
                break;
            case tfr:
                isRatioType = true;
                break;
            case tfcost:
                isRatioType = false;
                break;
        }
        return isRatioType;
    }

    //判断Item是否为计数类型
    private boolean isCountType(TrafficType type) {
        // Only show and cn return true. Every other listed type, and any unlisted one, returns
        // false.
        boolean isCountType = false;
        switch (type) {
            case ctr:
                isCountType = false;
                break;
            case cp:
                isCountType = false;
                break;
            case consume:
                isCountType = false;
                break;
            case show:
                isCountType = true;
                break;
            case cn:
                isCountType = true;
                break;
            case tf:
                isCountType = false;
                break;
            case tfr:
                isCountType = false;
                break;
            case tfcost:
                isCountType = false;
                break;
        }
        return isCountType;
    }

    //获取之前Item的值
    private Double getPreviousValue(TrafficType type, AccountSummary summary) {
        // The baseline comes from the getBefService* getters when the stored flag equals 1, and
        // from the getBefYes* getters otherwise. Example: with the flag at 1, cp returns
        // getBefServiceCP(). With the flag at 0, it returns getBefYesCP(). Unlisted types return
        // 0.
        double previous = 0;
        if (PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == serviceMode) {
            switch (type) {
                case ctr:
                    previous = summary.getBefServiceCTR();
                    break;
                case cp:
                    previous = summary.getBefServiceCP();
                    break;
                case consume:
                    previous = summary.getBefServiceConsume();
                    break;
                case show:
                    previous = (double) summary.getBefServiceShow();
                    break;
                case cn:
                    previous = (double) summary.getBefServiceCN();
                    break;
                case tf:
                    previous = summary.getBefServiceTf();
                    break;
                case tfr:
                    previous = summary.getBefServiceTfRate();
                    break;
                case tfcost:
                    previous = summary.getBefServiceTfCost();
                    break;
            }
        } else {
            switch (type) {
                case ctr:
                    previous = summary.getBefYesCTR();
                    break;
                case cp:
                    previous = summary.getBefYesCP();
                    break;
                case consume:
                    previous = summary.getBefYesConsume();
                    break;
                case show:
                    previous = (double) summary.getBefYesShow();
                    break;
                case cn:
                    previous = (double) summary.getBefYesCN();
                    break;
                case tf:
                    previous = summary.getBefYesTf();
                    break;
                case tfr:
                    previous = summary.getBefYesTfRate();
                    break;
                case tfcost:
                    previous = summary.getBefYesTfCost();
                    break;
            }
        }
        return previous;
    }

    //获取当前值和之前值的变化趋势
    private int getTrend(TrafficType type, AccountSummary summary) {
        // Returns 0 for no change or unknown, 1 or 2 otherwise. If the current value or the
        // baseline equals -1, the result is 0 without comparing. Equal values, compared exactly,
        // also give 0.
        int trend = 0;
        if (PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == serviceMode) {
            switch (type) {
                case ctr:
                    if ((summary.getYesCTR() == -1.0) || (summary.getBefServiceCTR() == -1.0)) {
                        trend = 0;
                    } else {
                        if (summary.getYesCTR() > summary.getBefServiceCTR()) {
                            trend = 1;
                        } else if (summary.getYesCTR() < summary.getBefServiceCTR()) {
                            trend = 2;
                        } else {
                            trend = 0;
                        }
                    }
                    break;
                case cp:
                    if ((summary.getYesCP() == -1.0) || (summary.getBefServiceCP() == -1.0)) {
                        trend = 0;
                    } else {
                        // cp, consume and tfcost compare with the operands reversed, so a decrease
                        // gives 1 and an increase gives 2.
                        if (summary.getBefServiceCP() > summary.getYesCP()) {
                            trend = 1;
                        } else if (summary.getBefServiceCP() < summary.getYesCP()) {
                            trend = 2;
                        } else {
                            trend = 0;
                        }
                    }
                    break;
                case consume:
                    if ((summary.getYesConsume() == -1.0) || (summary.getBefServiceConsume() == -1.0)) {
                        trend = 0;
                    } else {
                        if (summary.getBefServiceConsume() > summary.getYesConsume()) {
                            trend = 1;
                        } else if (summary.getBefServiceConsume() < summary.getYesConsume()) {
                            trend = 2;
                        } else {
                            trend = 0;
                        }
                    }
                    break;
                case show:
                    // Impressions and click count are compared against the integer -1 rather than
                    // -1.0.
                    if ((summary.getYesShow() == -1) || (summary.getBefServiceShow() == -1)) {
                        trend = 0;
                    } else {
                        if (summary.getYesShow() > summary.getBefServiceShow()) {
                            trend = 1;
                        } else if (summary.getYesShow() < summary.getBefServiceShow()) {
                            trend = 2;
                        } else {
                            trend = 0;
                        }
                    }
                    break;
                case cn:
                    if ((summary.getYesCN() == -1) || (summary.getBefServiceCN() == -1)) {
                        trend = 0;
                    } else {
                        if (summary.getYesCN() > summary.getBefServiceCN()) {
                            trend = 1;
                        } else if (summary.getYesCN() < summary.getBefServiceCN()) {
                            trend = 2;
                        } else {
                            trend = 0;
                        }
                    }
                    break;
                case tf:
                    if ((summary.getYesTf() == -1.0) || (summary.getBefServiceTf() == -1.0)) {
                        trend = 0;
                    } else {
                        if (summary.getYesTf() > summary.getBefServiceTf()) {
                            trend = 1;
                        } else if (summary.getYesTf() < summary.getBefServiceTf()) {
                            trend = 2;
                        } else {
                            trend = 0;
                        }
                    }
                    break;
                case tfr:
                    if ((summary.getYesTfRate() == -1.0) || (summary.getBefServiceTfRate() == -1.0)) {
                        trend = 0;
                    } else {
                        // The operands are written the other way round here, but the direction
                        // matches ctr: a rate above the baseline gives 1.
                        if (summary.getBefServiceTfRate() < summary.getYesTfRate()) {
                            trend = 1;
                        } else if (summary.getBefServiceTfRate() > summary.getYesTfRate()) {
                            trend = 2;
                        } else {
                            trend = 0;
                        }
                    }
                    break;
                case tfcost:
                    if ((summary.getYesTfCost() == -1.0) || (summary.getBefServiceTfCost() == -1.0)) {
                        trend = 0;
                    } else {
                        if (summary.getBefServiceTfCost() > summary.getYesTfCost()) {
                            trend = 1;
                        } else if (summary.getBefServiceTfCost() < summary.getYesTfCost()) {
                            trend = 2;
                        } else {
                            trend = 0;
                        }
                    }
                    break;
            }
        } else {
            // This branch mirrors the one above, using the day-before getters as the baseline.
            switch (type) {
                case ctr:
                    if ((summary.getYesCTR() == -1.0) || (summary.getBefYesCTR() == -1.0)) {
                        trend = 0;
                    } else {
                        if (summary.getYesCTR() > summary.getBefYesCTR()) {
                            trend = 1;
                        } else if (summary.getYesCTR() < summary.getBefYesCTR()) {
                            trend = 2;
                        } else {
                            trend = 0;
                        }
                    }
                    break;
                case cp:
                    if ((summary.getYesCP() == -1.0) || (summary.getBefYesCP() == -1.0)) {
                        trend = 0;
                    } else {
                        if (summary.getBefYesCP() > summary.getYesCP()) {
                            trend = 1;
                        } else if (summary.getBefYesCP() < summary.getYesCP()) {
                            trend = 2;
                        } else {
                            trend = 0;
                        }
                    }
                    break;
                case consume:
                    if ((summary.getYesConsume() == -1.0) || (summary.getBefYesConsume() == -1.0)) {
                        trend = 0;
                    } else {
                        if (summary.getBefYesConsume() > summary.getYesConsume()) {
                            trend = 1;
                        } else if (summary.getBefYesConsume() < summary.getYesConsume()) {
                            trend = 2;
                        } else {
                            trend = 0;
                        }
                    }
                    break;
                case show:
                    if ((summary.getYesShow() == -1) || (summary.getBefYesShow() == -1)) {
                        trend = 0;
                    } else {
                        if (summary.getYesShow() > summary.getBefYesShow()) {
                            trend = 1;
                        } else if (summary.getYesShow() < summary.getBefYesShow()) {
                            trend = 2;
                        } else {
                            trend = 0;
                        }
                    }
                    break;
                case cn:
                    if ((summary.getYesCN() == -1) || (summary.getBefYesCN() == -1)) {
                        trend = 0;
                    } else {
                        if (summary.getYesCN() > summary.getBefYesCN()) {
                            trend = 1;
                        } else if (summary.getYesCN() < summary.getBefYesCN()) {
                            trend = 2;
                        } else {
                            trend = 0;
                        }
                    }
                    break;
                case tf:
                    if ((summary.getYesTf() == -1.0) || (summary.getBefYesTf() == -1.0)) {
                        trend = 0;
                    } else {
                        if (summary.getYesTf() > summary.getBefYesTf()) {
                            trend = 1;
                        } else if (summary.getYesTf() < summary.getBefYesTf()) {
                            trend = 2;
                        } else {
                            trend = 0;
                        }
                    }
                    break;
                case tfr:
                    if ((summary.getYesTfRate() == -1.0) || (summary.getBefYesTfRate() == -1.0)) {
                        trend = 0;
                    } else {
                        if (summary.getBefYesTfRate() < summary.getYesTfRate()) {
                            trend = 1;
                        } else if (summary.getBefYesTfRate() > summary.getYesTfRate()) {
                            trend = 2;
                        } else {
                            trend = 0;
                        }
                    }
                    break;
                case tfcost:
                    if ((summary.getYesTfCost() == -1.0) || (summary.getBefYesTfCost() == -1.0)) {
                        trend = 0;
                    } else {
                        if (summary.getBefYesTfCost() > summary.getYesTfCost()) {
                            trend = 1;
                        } else if (summary.getBefYesTfCost() < summary.getYesTfCost()) {
                            trend = 2;
                        } else {
                            trend = 0;
                        }
                    }
                    break;
            }
        }
        return trend;
    }

    @Override
    public void backKeyPressed() {
        // A back-press action is written to the local log only when the account-name snapshot from
        // initBoot is non-empty.
        if (!StringUtils.isEmpty(baiduUsername)) {
            //写入数据库
            DBLogDao.getInstance().saveActionInfo("account", 1, "action_for_back", null);
        }
    }

    @Override
    public void homeKeyPressed() {
        // Home-key actions are logged under the same condition, with a different action name.
        if (!StringUtils.isEmpty(baiduUsername)) {
            DBLogDao.getInstance().saveActionInfo("account", 1, "action_for_home", null);
        }
    }

    @Override
    protected void onResume() {
        // Every resume, not only the first, writes a show action when the snapshot is non-empty.
        super.onResume();
        if (!StringUtils.isEmpty(baiduUsername)) {
            DBLogDao.getInstance().saveActionInfo("account", 1, "action_for_show", null);
        }
    }

    /**
     * 更新绑定提示信息
     */
    private void updateBindPrompt() {
        // The login flag and the account name are read again from preferences on every call.
        boolean isLogined = PreferenceHelper.getInstance().getBoolean("islogin", false);
        String bdName = PreferenceHelper.getInstance().getString("baidu_username", null);
        //如果处于登录状态
        if (isLogined) {
            //判断百度账号是否已绑定
            if (!TextUtils.isEmpty(bdName)) {
                //如果有百度账户 隐藏
                bindBaiduPromptLayout.setVisibility(View.INVISIBLE);
            } else {
                //如果没有百度帐户 显示
                bindBaiduPromptLayout.setVisibility(View.VISIBLE);
                //修改按钮上的文字
                bindBaiduButton.setText("立即绑定");
            }
        } else {
            // When not logged in, the prompt is shown with the login-and-bind text whether or not
            // an account name is stored.
            bindBaiduPromptLayout.setVisibility(View.VISIBLE);
            bindBaiduButton.setText("登录并绑定");
        }
    }
}
