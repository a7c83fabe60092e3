/*
 * Lists high-cost keywords for one item id page by page, lets the user check rows, and turns
 * checked rows into request strings or a feedback sentence. initBoot registers on the default
 * EventBus and builds the wait dialog, the adapter and a hidden list footer. initData reads the
 * item id and loads the first page. viewDidLoad attaches the list, phone and button listeners once
 * the views are bound. checkedStates is keyed by row position and is shared by bindRow, which
 * draws the check icon, and by the selection builders, which use the same positions to index
 * words. A UserInfo event that carries this screen's name clears the rows and checks and reloads
 * from page 1.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.event.UserInfo;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.entity.CampaignInfo;
import com.lanvonia.appclient.http.entity.PromotionDetail;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.widget.DrawLeftButton;
import com.lanvonia.appclient.widget.FButton;
import com.lanvonia.appclient.widget.ListViewFooterMore;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;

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
 * 高消费危险词.
 */
@EActivity(R.layout.activity_high_cost_dangerous_words)
public class HighCostDangerousWordsActivity extends BaseActivity {
    /* 加载进度条 */
    @ViewById(R.id.loading_pb)
    ProgressBar loadingProgressBar;
    /* 主内容区域 */
    @ViewById(R.id.content_ll)
    LinearLayout contentLayout;
    /* 底部信息描述 */
    @ViewById(R.id.bottom_info_tv)
    TextView bottomInfoText;
    /* 提交给分析师 */
    @ViewById(R.id.submit_task_to_analyst)
    FButton submitButton;
    /* 调整匹配方式 */
    @ViewById(R.id.adjust_keyword_mate_way)
    FButton adjustMatchButton;
    /* 设置否定词*/
    @ViewById(R.id.setting_negative_word)
    FButton negativeWordButton;
    /* 电话联系分析师 */
    @ViewById(R.id.phone)
    DrawLeftButton phoneButton;
    /* 免费测试 */
    @ViewById(R.id.free_ll)
    LinearLayout freeLayout;
    /* 高消费危险词列表 */
    @ViewById(R.id.high_cost_words_lv)
    ListView wordsListView;
    /* 数据列表适配器 */
    HolderAdapter<PromotionDetail> adapter;
    /* 列表更多 */
    ListViewFooterMore footerMore;
    /* 详情数据 */
    List<PromotionDetail> words;
    /* 选中的Item记录 */
    SparseBooleanArray checkedStates;
    /* 体检项ID */
    int qitemId;
    /* 加载等待窗 */
    Dialog progressDialog;
    /* 加载的页码 */
    int pageNum = 1;

    /**
     * The listeners are attached here, after the superclass's setup, once the view fields have
     * been bound.
     */
    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
        setupListeners();
    }

    @Override
    public void initBoot() {
        // Registered here and unregistered in onDestroy, so UserInfo events reach
        // onEventMainThread only between those two points.
        de.greenrobot.event.EventBus.getDefault().register(this);
        progressDialog = createProgressBarDialog(this, "处理中...");
        setupToolbar(0, "高消费危险词", null);
        // This screen shows the free-test area and hides the submit-to-analyst button.
        freeLayout.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.GONE);
        // The adapter is created only once, so a repeated initBoot reuses it.
        if (adapter == null) {
            adapter = new DangerousWordsAdapter(this,
                    this, R.layout.adapter_high_cost_dangerous_word);
        }
        // Starts with an empty selection and empty rows. The selection builders treat a key in
        // checkedStates as an index into words.
        checkedStates = new SparseBooleanArray();
        words = new ArrayList<>();
        footerMore = new ListViewFooterMore(context);
        // The footer goes on before setAdapter because older platform versions accept ListView
        // footers only before an adapter is set, and it starts hidden.
        wordsListView.addFooterView(footerMore);
        footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
        wordsListView.setAdapter(adapter);
    }

    @Override
    public void initData(Intent intent) {
        // Falls back to 0 when the intent has no promotion_qitem extra.
        qitemId = intent.getIntExtra("promotion_qitem", 0);
        loadDetails();
    }

    /**
     * 为界面上的各种控件设置监听器.
     */
    private void setupListeners() {
        wordsListView.setOnScrollListener(new DangerousWordsScrollListener(this));
        wordsListView.setOnItemClickListener(new DangerousWordsItemClickListener(this));
        phoneButton.setOnClickListener(new PhoneClickListener(this));
        negativeWordButton.setOnClickListener(new DangerousWordsSubmitListener(this));
        adjustMatchButton.setOnClickListener(new DangerousWordsNextListener(this));
    }

    /**
     * 适配数据的每项到列表界面.
     *
     * @param holder 列表界面的ViewHolder
     * @param item   适配器的每行数据
     */
    final void bindRow(ViewHolder holder, PromotionDetail item) {
        //判断隔行选背景色
        if (holder.getPosition() % 2 == 0) {
            // Rows alternate two tints by position. For example, position 2 gives 2 % 2 = 0 and
            // the first color, while position 3 gives the second.
            holder.getView().setBackgroundColor(Color.parseColor("#fdefe6"));
        } else {
            holder.getView().setBackgroundColor(Color.parseColor("#e6f6fd"));
        }
        // SparseBooleanArray.get returns false for a position that was never set, so such rows
        // show the unchecked icon.
        if (checkedStates.get(holder.getPosition())) {
            holder.getView(R.id.check_iv)
                    .setBackgroundResource(R.drawable.keyword_checked);
        } else {
            holder.getView(R.id.check_iv)
                    .setBackgroundResource(R.drawable.keyword_not_checked);
        }
        // Cells come from Key2 and Key4 through Key8. Key3 holds a CampaignInfo, shown as
        // campaign/ad group, for example "PlanA/Unit1".
        holder.setText(R.id.keyword_tv, item.getKey2());
        holder.setText(R.id.rank_tv, item.getKey4());
        holder.setText(R.id.show_num_tv, item.getKey5());
        holder.setText(R.id.click_num_tv, item.getKey6());
        holder.setText(R.id.cost_tv, item.getKey7());
        holder.setText(R.id.current_bid_tv, item.getKey8());
        CampaignInfo single = item.getKey3();
        holder.setText(R.id.plan_unit_tv, single.getCampaign() + "/" + single.getAdGroup());
        ImageView bidIv = ((ImageView) holder.getView(R.id.adjust_bid));
        // The row position is stored on the image, so the row can be read back from the clicked
        // view.
        bidIv.setTag(holder.getPosition());
        setupBidClick(bidIv);
    }

    /**
     * 为调整出价的图片按钮设置点击事件.
     *
     * @param view 图片按钮
     */
    private void setupBidClick(View view) {
        view.setOnClickListener(new DangerousWordsDetailListener(this));
    }

    /**
     * 加载高消费危险词列表.
     */
    final void loadDetails() {
        //网络处理
        Map<String, Object> requestParam = new HashMap<>();
        // Asks for 10 rows of page pageNum for the stored item id. pageNum starts at 1 and is
        // reset to 1 on a refresh event.
        requestParam.put("pagesize", 10);
        requestParam.put("pagenum", pageNum);
        requestParam.put("qitem", qitemId);
        BaseHttpClient.httpGetAsync(
                ApiUrls.PROMOTION_DETAILS,
                AppSession.getInstance().getToken(),
                requestParam,
                new HighCostWordsCallback(this));
    }

    /**
     * 提交选中的关键词.
     *
     * @param sensitiveWords 关键词及单元ID（keyword,adGroupId;...）
     */
    void submitNegativeWords(String sensitiveWords) {
        //网络处理
        Map<String, Object> requestParam = new HashMap<>();
        // Every Java platform must support UTF-8, so the catch is not expected to run. If it did,
        // the keyword parameter would be absent and only qitem would be sent.
        try {
            // The whole "keyword,adGroupId;..." string is URL-encoded and sent as one parameter.
            requestParam.put("keywordAndAdGroupIds",
                    URLEncoder.encode(sensitiveWords, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        requestParam.put("qitem", qitemId);
        BaseHttpClient.httpGetAsync(
                ApiUrls.KEYWORD_SUBMIT,
                AppSession.getInstance().getToken(),
                requestParam,
                new HighCostActionCallback(this));
    }

    /**
     * @return 反馈信息
     */
    private String buildFeedbackText() {
        // Builds one sentence from a fixed prefix, then for each index i below
        // checkedStates.size() whose state is true, a quoted "keyword—campaign/adGroup" followed
        // by "、", then a count. With two rows, "a" in P/U and "b" in Q/V, it yields the prefix,
        // then "a—P/U"、"b—Q/V", then 这2个…. The result is null when checkedStates is null or empty
        // or no index is true.
        StringBuilder builder = new StringBuilder();
        builder.append("我在高风险关键词这个体检项目中发现");
        boolean hasSelected = false;
        if (checkedStates != null && checkedStates.size() > 0) {
            int selectedCount = 0;
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i)) {
                    String keyword = words.get(i).getKey2();
                    CampaignInfo campaign = words.get(i).getKey3();
                    builder.append("\"" + keyword + "—" +
                            campaign.getCampaign() + "/" + campaign.getAdGroup() + "\"、");
                    hasSelected = true;
                    selectedCount++;
                }
            }
            if (hasSelected) {
                // Removes the "、" left after the last row before the count is appended.
                builder.delete(builder.length() - 1, builder.length());
                builder.append("这" + selectedCount + "个高风险关键词，请帮我处理一下。");
            }
        }
        return hasSelected ? builder.toString() : null;
    }

    /**
     * @return 返回选中的关键词及单元ID（keyword,adGroupId;...）
     */
    final String selectedKeywordsWithIds() {
        // Uses the same index walk as buildFeedbackText but joins Key2 with the ad group id. For
        // example, "kw1" in group 101 and "kw2" in group 202 give "kw1,101;kw2,202" once the last
        // ";" is deleted. It returns null when nothing matches or checkedStates is null or empty.
        boolean hasSelected = false;
        if (checkedStates != null && checkedStates.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i)) {
                    String keyword = words.get(i).getKey2();
                    long adGruop = words.get(i).getKey3().getAdGroupId();
                    builder.append(keyword + "," + adGruop + ";");
                    hasSelected = true;
                }
            }
            if (hasSelected) {
                builder.delete(builder.length() - 1, builder.length());
                return builder.toString();
            }
        }
        return null;
    }

    /**
     * @return 返回选中的关键词（keyword,...）
     */
    final String selectedKeywords() {
        // Uses the same walk as selectedKeywordsWithIds but joins only Key2 with commas, for
        // example "kw1,kw2", and drops the final comma. It returns null when no index is true.
        boolean hasSelected = false;
        if (checkedStates != null && checkedStates.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i)) {
                    String keyword = words.get(i).getKey2();
                    builder.append(keyword + ",");
                    hasSelected = true;
                }
            }
            if (hasSelected) {
                builder.delete(builder.length() - 1, builder.length());
                return builder.toString();
            }
        }
        return null;
    }

    /**
     * @return 返回选中项的key1（key1,...）
     */
    final String selectedKey1List() {
        // Collects Key1 of the matching rows the same way, for example "11,12", with null when
        // none match.
        boolean hasSelected = false;
        if (checkedStates != null && checkedStates.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < checkedStates.size(); i++) {
                if (checkedStates.get(i)) {
                    String key1 = words.get(i).getKey1();
                    builder.append(key1 + ",");
                    hasSelected = true;
                }
            }
            if (hasSelected) {
                builder.delete(builder.length() - 1, builder.length());
                return builder.toString();
            }
        }
        return null;
    }

    /**
     * EventBus calls this on the main thread, so the adapter can be cleared directly. Only events
     * whose name equals getName() trigger the reload.
     */
    public void onEventMainThread(UserInfo event) {
        if (getName().equals(event.getName())) {
            //需要刷新
            words.clear();
            checkedStates.clear();
            adapter.clear();
            pageNum = 1;
            loadDetails();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, and events posted after this no longer reach the
        // activity.
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    @Override
    public String getName() {
        // This label is also the key compared against UserInfo event names in onEventMainThread.
        return "高消费危险词";
    }
}
