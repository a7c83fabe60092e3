/*
 * Shows a paged list of keyword and rule rows for one item id, fetched from the promotion-details
 * endpoint with the session token. initBoot sets the toolbar, the adapter and a hidden footer on
 * the list. initData reads the item id from the launching intent and requests the current page,
 * handing the response to a callback that holds this activity. viewDidLoad attaches the scroll
 * listener once the views are bound, and bindRow fills each row for the adapter. showEmptyPrompt
 * shows a clickable notice that ends in an icon.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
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
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 保证排名 .
 *
 */
@EActivity(R.layout.activity_ensure_rank)
public class EnsureRankActivity extends BaseActivity {
    /* 加载状态 */
    @ViewById(R.id.loading_pb)
    ProgressBar loadingProgressBar;
    /* 内容区域 */
    @ViewById(R.id.content_ll)
    LinearLayout contentLayout;
    /* 保证排名详情列表 */
    @ViewById(R.id.ensure_rank_lv)
    ListView rankListView;
    /* ListView适配器 */
    HolderAdapter<PromotionDetail> adapter;
    /* 界面底部更多 */
    ListViewFooterMore footerMore;
    /* 适配详情 */
    List<PromotionDetail> details;
    @ViewById(R.id.ll_ensure_rank_info)
    LinearLayout infoLayout;
    @ViewById(R.id.tv_no_keyword_prompt)
    TextView noKeywordPrompt;
    /* 列表页码 */
    int pageNum = 1;
    /* 体检项ID */
    private int qitemId;
    /**
     * The scroll listener is attached here, after the superclass's setup, once rankListView has
     * been bound.
     */
    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
        setupScrollListener();
    }
    @Override
    public void initBoot() {
        setupToolbar(
                0,
                getResources().getString(R.string.ensure_rank_title),
                null
        );
        details = new ArrayList<>();
        // The adapter is created only once, so a repeated initBoot keeps the existing adapter.
        if (adapter == null) {
            adapter = new EnsureRankAdapter(this, this, R.layout.adapter_ensure_rank);
        }
        //底部
        footerMore = new ListViewFooterMore(context);
        // The footer is added before setAdapter because older platform versions let a ListView
        // take footer views only before its adapter is set.
        rankListView.addFooterView(footerMore);
        footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
        rankListView.setAdapter(adapter);
    }
    @Override
    public void initData(Intent intent) {
        // Falls back to 0 when the intent has no promotion_qitem extra, and the request is still
        // sent with that value.
        qitemId = intent.getIntExtra("promotion_qitem", 0);
        loadDetails();
    }
    /**
     * 设置滚动监听器.
     */
    private void setupScrollListener() {
        rankListView.setOnScrollListener(new EnsureRankScrollListener(this));
    }
    /**
     * 适配列表的每一行的数据.
     * @param holder 适配器的ViewHolder
     * @param item 每行的实体模型
     */
    final void bindRow(ViewHolder holder, PromotionDetail item) {
        //判断隔行选背景色
        if (holder.getPosition() % 2 == 0) {
            // Row colors alternate by position. For example, position 4 gives 4 % 2 = 0 and a
            // white row, while position 5 gives a light grey one.
            holder.getView().setBackgroundColor(Color.parseColor("#ffffff"));
        } else {
            holder.getView().setBackgroundColor(Color.parseColor("#f1f1f1"));
        }
        // Key1 fills the keyword cell and Key2 fills the rule cell.
        holder.setText(R.id.ensure_rank_keyword_tv, item.getKey1());
        holder.setText(R.id.ensure_rank_rule_tv, item.getKey2());
    }
    /**
     * 加载详情列表.
     */
    final void loadDetails() {
        // Asks for 10 rows of page pageNum for the stored item id. pageNum starts at 1 and is not
        // changed in this class.
        Map<String, Object> requestParam = new HashMap<>();
        requestParam.put("pagesize", 10);
        requestParam.put("pagenum", pageNum);
        requestParam.put("qitem", qitemId);
        BaseHttpClient.httpGetAsync(
                ApiUrls.PROMOTION_DETAILS,
                AppSession.getInstance().getToken(),
                requestParam,
                new EnsureRankLoadCallback(this));
    }

    /**
     * 显示无重点关键词提示框.
     */
    final void showEmptyPrompt() {
        //设置显示
        noKeywordPrompt.setVisibility(View.VISIBLE);
        // A drawable's bounds start at zero size, and ImageSpan draws within those bounds, so the
        // icon is sized to 50 by 50 pixels here.
        Drawable drawable = getResources().getDrawable(R.drawable.feed_back_icon_normal);
        drawable.setBounds(0, 0, 50, 50);
        ImageSpan imageSpan = new ImageSpan(drawable);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("您暂时没有重点关键词，添加请联系分析师#");
        // The span runs from length minus 1 to length, so it covers only the trailing '#', and the
        // icon replaces that placeholder.
        spannableStringBuilder.setSpan(imageSpan, "您暂时没有重点关键词，添加请联系分析师#".length() - 1, "您暂时没有重点关键词，添加请联系分析师#".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        noKeywordPrompt.setText(spannableStringBuilder);
        // The whole prompt text is clickable, not only the icon.
        noKeywordPrompt.setOnClickListener(new EnsureRankClickListener(this));
    }

    @Override
    public String getName() {
        return "保证排名页面";
    }
}
