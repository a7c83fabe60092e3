/*
 * Shows negative keywords chosen for one promotion item in a paged list. initBoot sets the
 * toolbar, creates the data list and adapter, and attaches a hidden footer. initData reads the
 * promotion id and requests the first page. requestDetails sends page, page size and item id with
 * NegativeWordsLoadCallback, and bindItem fills each row with striped backgrounds. viewDidLoad
 * attaches NegativeWordsScrollListener.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.content.Intent;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.entity.PromotionDetail;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.widget.ListViewFooterMore;
import com.lanvonia.appclient.widget.adapter.BaseListAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_setting_negative_words)
public class SettingNegativeWordsActivity extends BaseActivity {

    @ViewById(R.id.loading_pb)
    ProgressBar loadingProgress;
    @ViewById(R.id.content_ll)
    LinearLayout contentLayout;
    @ViewById(R.id.negative_words_lv)
    ListView negativeWordsList;
    @ViewById(R.id.set_negative_word_top_info)
    TextView topInfoText;
    @ViewById(R.id.set_negative_word_bottom_info)
    TextView bottomInfoText;

    BaseListAdapter<PromotionDetail> adapter;
    ListViewFooterMore footerMore;
    List<PromotionDetail> details;

    private int promotionItemId;
    int pageNum = 1;

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();

        bindScrollListener();
    }

    @Override
    public void initBoot() {
        setupToolbar(0, "为您设定否定词", null);

        details = new ArrayList<PromotionDetail>();

        // The adapter is created only when none exists, so a repeated initBoot keeps the existing
        // one.
        if (adapter == null) {
            adapter = new NegativeWordsAdapter(this, this, R.layout.adapter_set_negative_word);
        }

        footerMore = new ListViewFooterMore(context);
        // The footer is added before setAdapter, which ListView requires on platform versions
        // before API 19. It starts hidden.
        negativeWordsList.addFooterView(footerMore);
        footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
        negativeWordsList.setAdapter(adapter);
    }


    @Override
    public void initData(Intent intent) {
        // A missing "promotion_qitem" extra gives 0, which is then sent as qitem.
        promotionItemId = intent.getIntExtra("promotion_qitem", 0);

        requestDetails();
    }


    private void bindScrollListener() {
        negativeWordsList.setOnScrollListener(new NegativeWordsScrollListener(this));
    }

    /**
     * 绑定一行否定词数据，行背景隔行变色
     */
    final void bindItem(ViewHolder holder, PromotionDetail detail) {
        // Even positions get white and odd positions get light grey.
        if (holder.getPosition() % 2 == 0) {
            holder.getView().setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.getView().setBackgroundColor(Color.parseColor("#f1f1f1"));
        }

        // getKey2, getKey4 and getKey5 fill the word, average click and estimated cost columns.
        holder.setText(R.id.negative_word_tv, detail.getKey2());
        holder.setText(R.id.negative_word_avg_click_tv, detail.getKey4());
        holder.setText(R.id.negative_word_estimate_cost_tv, detail.getKey5());
    }

    /**
     * 向服务器分页请求否定词<p>
     * pagesize 每页条数 10<p>
     * pagenum 页码 <p>
     * qitem 来自启动 Intent 的 promotion_qitem
     */
    final void requestDetails() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pagesize", 10);
        // pageNum starts at 1 and is sent as it stands, so the current value selects the page;
        // each page holds 10 items.
        params.put("pagenum", pageNum);
        params.put("qitem", promotionItemId);
        // NegativeWordsLoadCallback gets the page reply together with this activity.
        BaseHttpClient.httpGetAsync(ApiUrls.NEGATIVE_WORDS, AppSession.getInstance().getToken(), params, new NegativeWordsLoadCallback(this));
    }

	@Override
	public String getName() {
		return "为您设定否定词";
	}

}
