/*
 * Shows a paged list of promotion plans for the stored account so the user can choose one for a
 * set of keywords passed in by the caller. initBoot sets up the list, footer and adapter; initData
 * shows the account name, keeps the keyword string and requests the first page. Scroll and
 * item-click listeners receive this activity and work on its list, page number and keyword string,
 * and the load callback gets the same activity.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.entity.analyse.IdNameItem;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.ListViewFooterMore;
import com.lanvonia.appclient.widget.ListViewFooterMore.ListViewFooterStatus;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 推广计划选择页面.
 */
@EActivity(R.layout.activity_popularize_plan)
public class PopularizePlanActivity extends BaseActivity {

    /** 账户名. */
    @ViewById(R.id.baidu_account_tv)
    TextView accountView;
    /** 加载条. */
    @ViewById(R.id.loading_pb)
    ProgressBar loadingProgress;
    /** 内容容器. */
    @ViewById(R.id.content_ll)
    LinearLayout contentLayout;
    /** 计划列表. */
    @ViewById(R.id.popularize_plan_lv)
    ListView planListView;

    /** 计划列表适配器. */
    HolderAdapter<IdNameItem> adapter;
    /** 底部栏. */
    ListViewFooterMore footerView;
    /** 计划列表. */
    List<IdNameItem> planList;
    /** 关键词们. */
    String keywords;
    /** 当前页码. */
    int currentPage = 1;

    /**
     * 加载视图.
     */
    @Override
    @AfterViews
    protected void viewDidLoad() {
        // Listeners are bound after the parent hook; both of them receive this activity rather
        // than copies of its state.
        super.viewDidLoad();
        bindListeners();
    }

    /**
     * 初始化APP 组件工作.
     */
    @Override
    public void initBoot() {
        setupToolbar(0, "选择计划", null);
        planList = new ArrayList<IdNameItem>();
        if (adapter == null) {
            adapter = new PopularizePlanAdapter(this, this, R.layout.adapter_popularize_plan);
        }
        // The footer goes in before setAdapter, as older ListView versions require, and stays
        // hidden until a status is set.
        footerView = new ListViewFooterMore(context);
        planListView.addFooterView(footerView);
        footerView.setListViewFooterStatus(ListViewFooterStatus.GONE);
        planListView.setAdapter(adapter);
    }

    /**
     * 初始数据.
     *
     * @param intent Intent.
     */
    @Override
    public void initData(Intent intent) {
        // Reads the stored account name with a null default, so a missing preference leaves the
        // view with no text.
        accountView.setText(PreferenceHelper.getInstance().getString("baidu_username", null));
        // The starting intent must carry extras; the keyword string is read from them and only
        // kept on this activity here.
        keywords = intent.getExtras().getString("keywords");
        loadPlans();
    }

    /**
     * 绑定监听器.
     */
    private void bindListeners() {
        planListView.setOnScrollListener(new PopularizePlanScrollListener(this));
        planListView.setOnItemClickListener(new PopularizePlanItemClickListener(this));
    }

    /**
     * 加载百度计划们.
     */
    final void loadPlans() {
        // Asks for ten plans per page at the current page number, which starts at 1 and is read at
        // the moment of the call.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageSize", 10);
        params.put("currentPage", currentPage);
        BaseHttpClient.httpGetAsync(ApiUrls.POPULARIZE_PLANS, AppSession.getInstance().getToken(), params,
                new PopularizePlanLoadCallback(this));
    }

    /**
     * 获取页面名称.
     *
     * @return String.
     */
    @Override
    public String getName() {
        return "推广计划";
    }
}
