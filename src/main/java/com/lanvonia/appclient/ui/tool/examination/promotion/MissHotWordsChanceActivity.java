/*
 * Pages through missed hot keywords for one examination item and lets the user tick rows. initBoot
 * creates the check flags, the keyword list, the adapter and a hidden footer. initData reads the
 * item number and requests a page, whose reply goes to MissHotWordsLoadCallback. bindItem draws
 * each row from a PromotionDetail and that position's check flag. The scroll, item-click and
 * select-all listeners are each built with this activity, and the fields they can reach are shared
 * with it. Two builders turn the checked positions into a request message or a comma-joined
 * keyword string.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.content.Intent;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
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

@EActivity(R.layout.activity_miss_hot_words_chance)
public class MissHotWordsChanceActivity extends BaseActivity {

    @ViewById(R.id.loading_pb)
    ProgressBar loadingProgress;
    @ViewById(R.id.content_ll)
    LinearLayout contentLayout;
    @ViewById(R.id.check_all_tv)
    TextView checkAllText;
    @ViewById(R.id.hot_words_lv)
    ListView hotWordsList;
    @ViewById(R.id.submit_task_to_analyst)
    FButton submitButton;
    @ViewById(R.id.upload_bd_background)
    FButton uploadButton;
    @ViewById(R.id.phone)
    DrawLeftButton phoneButton;
    @ViewById(R.id.free_ll)
    LinearLayout freeLayout;

    /**
     * Item number from the promotion_qitem extra; 0 when it is absent.
     */
    private int promotionQitem;

    /**
     * Page sent by loadKeywordPage; it starts at 1.
     */
    int pageNum = 1;

    boolean allChecked;

    HolderAdapter<PromotionDetail> adapter;
    ListViewFooterMore footerMore;

    List<PromotionDetail> keywords;

    /**
     * Check flag per list position; a position with no entry reads as false.
     */
    SparseBooleanArray checkedStates;

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
        bindListeners();
    }

    @Override
    public void initBoot() {
        setupToolbar(0, "错失热词机会", null);

        checkedStates = new SparseBooleanArray();
        keywords = new ArrayList<>();

        freeLayout.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.GONE);

        // The adapter is created only once, so a repeated initBoot keeps the existing one.
        if (adapter == null) {
            adapter = new MissHotWordsChanceAdapter(this, this, R.layout.adapter_miss_hot_words_chance);
        }
        footerMore = new ListViewFooterMore(context);
        // The footer is added before setAdapter, because older ListView versions accept footers
        // only before an adapter is set.
        hotWordsList.addFooterView(footerMore);
        // 隐藏底部加载栏
        footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
        hotWordsList.setAdapter(adapter);
    }

    @Override
    public void initData(Intent intent) {
        // 获取上个页面传过来的qitem数据
        promotionQitem = intent.getIntExtra("promotion_qitem", 0);

        loadKeywordPage();
    }

    private void bindListeners() {
        hotWordsList.setOnItemClickListener(new MissHotWordsChanceItemClickListener(this));
        checkAllText.setOnClickListener(new MissHotWordsChanceSelectAllListener(this));
        hotWordsList.setOnScrollListener(new MissHotWordsChanceScrollListener(this));
        phoneButton.setOnClickListener(new PhoneClickListener(this));
    }

    /**
     * 绑定ListView的Item
     */
    final void bindItem(ViewHolder holder, PromotionDetail item) {
        // Even positions get the white selector and odd ones the gray selector, so position 3 is
        // gray; Jelly Bean and later use setBackground, and older releases use
        // setBackgroundDrawable.
        if (holder.getPosition() % 2 == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.getView().setBackground(getResources().getDrawable(R.drawable.selector_common_click_white));
            } else {
                holder.getView().setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_common_click_white));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.getView().setBackground(getResources().getDrawable(R.drawable.selector_common_click_gray));
            } else {
                holder.getView().setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_common_click_gray));
            }
        }
        // bindItem needs checkedStates from initBoot; a position with no stored flag, such as 5
        // before any tap, shows the unchecked image.
        if (checkedStates.get(holder.getPosition())) {
            holder.setImageResource(R.id.check_iv, R.drawable.keyword_checked);
        } else {
            holder.setImageResource(R.id.check_iv, R.drawable.keyword_not_checked);
        }
        holder.setText(R.id.keyword_tv, item.getKey2());
        holder.setText(R.id.show_num_tv, item.getKey4());
        // key5 is shown followed by the peer-bought suffix, so a key5 of 7 reads 7个同行已购.
        holder.setText(R.id.rival_bought_condition_tv, item.getKey5() + "个同行已购");
    }


    /**
     * 加载关键词分页数据
     */
    final void loadKeywordPage() {
        Map<String, Object> params = new HashMap<>();
        // Ten rows per request; raising pageNum before calling this again fetches the next ten.
        params.put("pagesize", 10);
        params.put("pagenum", pageNum);
        params.put("qitem", promotionQitem);
        BaseHttpClient.httpGetAsync(ApiUrls.PROMOTION_DETAIL, AppSession.getInstance().getToken(),
                params, new MissHotWordsLoadCallback(this));
    }

    /**
     * 构建要分享给运营师的信息
     */
    private String buildSelectedMessage() {
        StringBuilder sb = new StringBuilder("我在错失热词机会这个体检项目中发现");
        // Returns null when no flags are stored or none are true.
        if (checkedStates != null && checkedStates.size() > 0) {
            int checkCount = 0;
            // Flags are read as positions 0 to size-1, and each true one indexes keywords. With
            // positions 0 and 1 checked on keywords a and b, the builder gets "a"、"b"、 after the
            // prefix.
            for (int i = 0; i < checkedStates.size(); ++i) {
                if (checkedStates.get(i)) {
                    sb.append("\"" + keywords.get(i).getKey2() + "\"、");
                    ++checkCount;
                }
            }
            if (checkCount != 0) {
                // The last character is the trailing 、, which is cut before 这2个关键词不错… is appended
                // for two picks.
                String tempMessage = sb.substring(0, sb.length() - 1);
                tempMessage += "这" + checkCount + "个关键词不错，请酌情帮我上传到推广计划中。";
                return tempMessage;
            }
        }
        return null;
    }

    /**
     * 构建要上传到百度后台的关键词信息
     */
    private String joinSelectedKeywords() {
        StringBuilder sb = new StringBuilder();
        if (checkedStates != null && checkedStates.size() > 0) {
            int checkCount = 0;
            for (int i = 0; i < checkedStates.size(); ++i) {
                if (checkedStates.get(i)) {
                    // Each checked keyword is followed by a comma, so a and b build a,b, before
                    // trimming.
                    sb.append(keywords.get(i).getKey2() + ",");
                    ++checkCount;
                }
            }
            if (checkCount != 0) {
                // Dropping the final comma yields a,b; null comes back when nothing is checked.
                return sb.substring(0, sb.length() - 1);
            }
        }
        return null;
    }

    @Override
    public String getName() {
        return "错失热词机会";
    }
}
