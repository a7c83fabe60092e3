/*
 * Paged list of promotion plans whose area settings are abnormal. initBoot shows the free layout,
 * hides the task submit button, adds a hidden load-more footer and attaches the adapter. initData
 * then reads qitem and requests the first page. loadDetails asks for pages of 10 using pageNum,
 * and AreaAbnormalLoadCallback handles the reply. The scroll listener and the phone button
 * listener are built with this activity, and bindItem fills one row.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.entity.PromotionDetail;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.widget.DrawLeftButton;
import com.lanvonia.appclient.widget.FButton;
import com.lanvonia.appclient.widget.ListViewFooterMore;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_area_setting_abnormal)
public class AreaSettingAbnormalActivity extends BaseActivity {

    @ViewById(R.id.loading_pb)
    ProgressBar loadingBar;

    @ViewById(R.id.content_ll)
    LinearLayout contentLayout;

    @ViewById(R.id.submit_task_to_analyst)
    FButton submitTaskButton;

    @ViewById(R.id.phone)
    DrawLeftButton phoneButton;

    @ViewById(R.id.free_ll)
    LinearLayout freeLayout;

    @ViewById(R.id.area_setting_abnormal_lv)
    ListView listView;

    HolderAdapter<PromotionDetail> adapter;

    ListViewFooterMore footerView;

    List<PromotionDetail> details;

    /**
     * Starts at 1 and is not private, so other classes in the package can advance it before
     * calling loadDetails again.
     */
    int pageNum = 1;
    private int qitem;

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        setupListeners();
    }

    @Override
    public void initBoot() {
        setupToolbar(0, "推广地域设置异常", null);
        freeLayout.setVisibility(View.VISIBLE);
        submitTaskButton.setVisibility(View.GONE);
        if (adapter == null) {
            adapter = new AreaAbnormalAdapter(this, this, R.layout.adapter_area_setting_abnormal);
        }
        details = new ArrayList<PromotionDetail>();
        footerView = new ListViewFooterMore(context);
        // The footer is added before setAdapter, which older ListView versions require, and it
        // starts hidden.
        listView.addFooterView(footerView);
        footerView.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData(Intent intent) {
        // Defaults to 0 when the extra is missing.
        qitem = intent.getIntExtra("promotion_qitem", 0);
        loadDetails();
    }

    private void setupListeners() {
        listView.setOnScrollListener(new AreaAbnormalScrollListener(this));
        phoneButton.setOnClickListener(new PhoneClickListener(this));
    }

    final void bindItem(ViewHolder holder, PromotionDetail details) {
        // Rows alternate by list position, not by data: position 0 is white, 1 is light grey, 2 is
        // white again.
        if (holder.getPosition() % 2 == 0) {
            holder.getView().setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.getView().setBackgroundColor(Color.parseColor("#f1f1f1"));
        }
        holder.setText(R.id.num_tv, details.getKey1());
        holder.setText(R.id.plan_tv, details.getKey2());
        holder.setText(R.id.areas_tv, details.getKey4());
    }

    /**
     * With pageNum 3 the request carries pagesize 10 and pagenum 3, asking for the third block of
     * ten; qitem goes with every page.
     */
    final void loadDetails() {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("pagesize", 10);
        param.put("pagenum", pageNum);
        param.put("qitem", qitem);
        BaseHttpClient.httpGetAsync(ApiUrls.AREA_SETTING_ABNORMAL_URL, AppSession.getInstance().getToken(), param,
                new AreaAbnormalLoadCallback(this));
    }

    @Override
    public String getName() {
        return "推广地域设置异常";
    }

}
