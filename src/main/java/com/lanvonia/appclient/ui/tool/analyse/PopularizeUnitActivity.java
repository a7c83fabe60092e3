/*
 * Lists the promotion units inside one plan, page by page, and sends the caller's keywords to the
 * unit the user picks. The plan id, plan name and keyword string arrive in the starting intent;
 * unit pages are requested with that plan id as campaignId. Scroll, item-click and upload
 * listeners each receive this activity; the selected index and unit id start at -1 until changed,
 * and loadKeywordStats sends whatever unit id is currently held.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.content.Intent;
import android.os.Bundle;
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
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.lanvonia.appclient.widget.FButton;
import com.lanvonia.appclient.widget.ListViewFooterMore;
import com.lanvonia.appclient.widget.ListViewFooterMore.ListViewFooterStatus;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 推广单元选择页面.
 */
@EActivity(R.layout.activity_popularize_unit)
public class PopularizeUnitActivity extends BaseActivity {

    /** 计划名. */
    @ViewById(R.id.plan_tv)
    TextView planNameView;
    /** 上传按钮. */
    @ViewById(R.id.upload_fbtn)
    FButton uploadButton;
    /** 加载条. */
    @ViewById(R.id.loading_pb)
    ProgressBar loadingProgress;
    /** 内容容器. */
    @ViewById(R.id.content_ll)
    LinearLayout contentLayout;
    /** 单元列表. */
    @ViewById(R.id.popularize_unit_lv)
    ListView unitListView;

    /** 计数视图. */
    LoadingDialog loadingDialog;
    /** 单元列表适配器. */
    HolderAdapter<IdNameItem> adapter;
    /** 底部栏. */
    ListViewFooterMore footerView;
    /** 单元列表. */
    List<IdNameItem> unitList;
    /** 爆词. */
    String keywords;
    /** 当前页码. */
    int currentPage = 1;
    /** 计划ID. */
    private long planId = -1;
    /** 已选择索引值. */
    int selectedIndex = -1;
    /** 当前选中的推广单元ID. */
    long adGroupId = -1L;

    /**
     * 加载视图.
     */
    @Override
    @AfterViews
    protected void viewDidLoad() {
        // Listeners are bound after the parent hook, and each one gets this activity so it can
        // update the selection fields and page number.
        super.viewDidLoad();
        bindListeners();
    }

    /**
     * 初始化APP 组件工作.
     */
    @Override
    public void initBoot() {
        setupToolbar(0, "选择单元", null);
        // The loading dialog is created once here and configured before any request is made.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setSingleCount();
        unitList = new ArrayList<IdNameItem>();
        if (adapter == null) {
            adapter = new PopularizeUnitAdapter(this, this, R.layout.adapter_popularize_unit);
        }
        // The footer is added before setAdapter, as older ListView versions require, and starts
        // hidden.
        footerView = new ListViewFooterMore(context);
        unitListView.addFooterView(footerView);
        footerView.setListViewFooterStatus(ListViewFooterStatus.GONE);
        unitListView.setAdapter(adapter);
    }

    /**
     * 初始数据.
     *
     * @param intent Intent.
     */
    @Override
    public void initData(Intent intent) {
        // The starting intent must carry extras; a missing planId reads as 0 under Bundle.getLong
        // rather than keeping the -1 default.
        Bundle bundle = intent.getExtras();
        planId = bundle.getLong("planId");
        keywords = bundle.getString("keywords");
        planNameView.setText(bundle.getString("planName"));
        loadUnits();
    }

    /**
     * 绑定监听器.
     */
    private void bindListeners() {
        unitListView.setOnScrollListener(new PopularizeUnitScrollListener(this));
        unitListView.setOnItemClickListener(new PopularizeUnitItemClickListener(this));
        uploadButton.setOnClickListener(new PopularizeUnitSubmitListener(this));
    }

    /**
     * 加载百度计划单元.
     */
    final void loadUnits() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageSize", 10);
        params.put("currentPage", currentPage);
        // Ten units per page, limited to the plan read in initData, so initData has to run before
        // the first load.
        params.put("campaignId", planId);
        BaseHttpClient.httpGetAsync(ApiUrls.POPULARIZE_UNITS, AppSession.getInstance().getToken(), params,
                new PopularizeUnitLoadCallback(this));
    }

    /**
     * 添加关键词们到百度推广计划单元中.
     */
    void loadKeywordStats(String tempWord) {
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            // Keywords are URL-encoded as UTF-8, so "a,b" is sent as "a%2Cb"; if encoding throws,
            // the exception is printed and the request goes out without a keywords entry.
            params.put("keywords", URLEncoder.encode(keywords, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Sends the unit id as it stands, -1 until some code assigns a selected unit.
        params.put("adGroupId", adGroupId);
        BaseHttpClient.httpGetAsync(ApiUrls.ADD_KEYWORDS_TO_UNIT, AppSession.getInstance().getToken(), params,
                new PopularizeUnitSubmitCallback(this));
    }

    /**
     * 获取页面名称.
     *
     * @return String.
     */
    @Override
    public String getName() {
        return "推广单元";
    }
}
