/*
 * Shows a paged list of recommended keywords that the user can check and then send on. A stored
 * integer preference selects one of two modes: when it equals 1 a submit button is shown and the
 * checked keywords are posted as a sentence of request text; otherwise an upload button is shown
 * and the checked keywords are joined with commas. The list, its checked states and the page
 * counter live on the activity and are shared with the adapter, listeners and callbacks, each of
 * which is handed this activity. Requests run asynchronously with the session token, and their
 * results arrive in callback objects.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.app.Dialog;
import android.content.Intent;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.LanvoniaApplication;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.entity.analyse.RivalSearchSummary;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.tool.analyse.views.DetailPopupWindow;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.FButton;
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
 * 爆词推荐页面.
 */
@EActivity(R.layout.activity_hot_keywords_recom)
public class HotKeywordsRecomActivity extends BaseActivity {

    /** 加载条. */
    @ViewById(R.id.loading_pb)
    ProgressBar loadingProgress;
    /** 内容容器. */
    @ViewById(R.id.content_ll)
    LinearLayout contentLayout;
    /** 全选标签页. */
    @ViewById(R.id.check_all_tv)
    TextView checkAllTv;
    /** 热门关键词列表. */
    @ViewById(R.id.all_repeat_words_lv)
    ListView repeatWordsListView;
    /** 提交按钮. */
    @ViewById(R.id.submit_task_to_analyst_fbtn)
    FButton submitButton;
    /** 上传按钮. */
    @ViewById(R.id.upload_baidu_background_fbtn)
    FButton uploadButton;

    /** 是否全选. */
    boolean allChecked;
    /** 热门关键词列表适配器. */
    HolderAdapter<RivalSearchSummary> adapter;
    /** 底部底栏. */
    ListViewFooterMore footerView;
    /** 关键词视图. */
    DetailPopupWindow keywordPopup;
    /** 列表计选中状态. */
    SparseBooleanArray checkedItems;
    /** 热门关键词列表. */
    List<RivalSearchSummary> keywordList;
    /** 加载框. */
    private Dialog progressDialog;

    /** 应用上下文，列表单元格与弹窗建在它上面. */
    LanvoniaApplication mApp = LanvoniaApplication.getInstance();
    /** 当前页码. */
    int currentPage = 1;

    /**
     * 加载视图.
     */
    @Override
    @AfterViews
    protected void viewDidLoad() {
        // Listeners are attached after the parent hook has run; each one receives this activity so
        // it can read and change the shared list, checked state and page number.
        super.viewDidLoad();
        bindListeners();
    }

    /**
     * 初始化APP 组件工作.
     */
    @Override
    public void initBoot() {
        setupToolbar(0, "爆词推荐", null);
        // Both collections are created here, so initBoot has to run before anything reads the
        // checked state or the keyword list.
        checkedItems = new SparseBooleanArray();
        keywordList = new ArrayList<RivalSearchSummary>();
        // Exactly one of the two action buttons is made visible, chosen by the same preference
        // that later decides how the selected keywords are formatted.
        if (PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == 1) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            uploadButton.setVisibility(View.VISIBLE);
        }
        // An adapter that already exists is kept, so running this again does not replace the
        // list's data source.
        if (adapter == null) {
            adapter = new HotKeywordsAdapter(this, this, R.layout.adapter_hot_keywords_recom);
        }
        // The footer is added before setAdapter, which older ListView versions require, and it
        // starts hidden until there is a next page to signal.
        footerView = new ListViewFooterMore(context);
        repeatWordsListView.addFooterView(footerView);
        footerView.setListViewFooterStatus(ListViewFooterStatus.GONE);
        repeatWordsListView.setAdapter(adapter);
    }

    /**
     * 初始数据.
     *
     * @param intent Intent.
     */
    @Override
    public void initData(Intent intent) {
        loadHotKeywords();
    }

    /**
     * 绑定监听器.
     */
    private void bindListeners() {
        repeatWordsListView.setOnItemLongClickListener(new HotKeywordsLongClickListener(this));
        repeatWordsListView.setOnItemClickListener(new HotKeywordsItemClickListener(this));
        submitButton.setOnClickListener(new HotKeywordsUploadListener(this));
        uploadButton.setOnClickListener(new HotKeywordsPopularizeListener(this));
        checkAllTv.setOnClickListener(new HotKeywordsSelectAllListener(this));
        repeatWordsListView.setOnScrollListener(new HotKeywordsScrollListener(this));
    }

    /**
     * 加载热门关键词数据.
     */
    final void loadHotKeywords() {
        // Requests ten items per page; the page number is read from the field when the call is
        // made, so whatever code advances it must do so before calling.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageSize", 10);
        params.put("currentPage", currentPage);
        BaseHttpClient.httpGetAsync(ApiUrls.HOT_KEYWORDS, AppSession.getInstance().getToken(), params,
                new HotKeywordsLoadCallback(this));
    }

    /**
     * 创建布局文本条目.
     *
     * @param text 文本.
     * @param gravity 对齐方式.
     * @return TextView.
     */
    final TextView createTextView(String text, LinearLayout.LayoutParams lp, int gravity) {
        // Built on the application context rather than the activity; text size is 12 in the
        // default scaled unit, and the color still comes from this activity's resources.
        TextView tv = new TextView(mApp);
        tv.setSingleLine(true);
        tv.setGravity(gravity);
        tv.setText(text);
        tv.setTextSize(12);
        tv.setTextColor(getResources().getColor(R.color.text_color));
        tv.setLayoutParams(lp);
        return tv;
    }

    /**
     * 获取拼接的关键词字符传.
     *
     * @return String.
     */
    final String buildSelectedKeywordsText() {
        // Stays null, and is returned as null, when no item is checked in either mode.
        String keywords = null;
        if (PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == 1) {
            StringBuilder sb = new StringBuilder();
            sb.append("我在同行分析的爆词推荐功能中看到");
            int count = 0;
            if (checkedItems != null && checkedItems.size() > 0) {
                // Positions 0 to size minus one are read as keys in the checked-state map, and
                // each position indexes keywordList directly.
                for (int i = 0; i < checkedItems.size(); i++) {
                    if (checkedItems.get(i)) {
                        sb.append("\"" + keywordList.get(i).getName() + "\"、");
                        count++;
                    }
                }
                if (count == 0) {
                    return null;
                }
                String text = sb.toString();
                // Drops the trailing separator; with "A" and "B" checked the buffer ends in "B"
                // followed by a quote and the enumeration comma, and after this cut it ends at the
                // closing quote, before the count 2 and the closing phrase are appended.
                text = text.substring(0, text.length() - 1);
                keywords = text + "这" + count + "个关键词不错，请酌情帮我上传到推广计划中。";
            }
        } else {
            StringBuilder keywordsSb = new StringBuilder();
            if (checkedItems != null && checkedItems.size() > 0) {
                for (int i = 0; i < checkedItems.size(); i++) {
                    if (checkedItems.get(i)) {
                        String keyword = keywordList.get(i).getName();
                        keywordsSb.append(keyword + ",");
                    }
                }
                // For checked items "A" and "B" the buffer is "A,B,", and the cut below yields
                // "A,B"; an empty buffer leaves the result null.
                if (keywordsSb.toString().length() > 0) {
                    String content = keywordsSb.toString();
                    keywords = content.substring(0, content.length() - 1);
                }
            }
        }
        return keywords;
    }

    /**
     * 提交关键词们.
     *
     * @param params 提交参数.
     */
    void submitKeywords(Map<String, Object> params) {
        // The dialog is shown before the request starts, so the response path is what has to close
        // it.
        showProgressDialog();
        BaseHttpClient.httpPostAsync(ApiUrls.SUBMIT_HOT_KEYWORDS, AppSession.getInstance().getToken(), params,
                new HotKeywordsSubmitCallback(this));
    }

    /**
     * 显示加载进度条.
     */
    private void showProgressDialog() {
        // One dialog is reused across calls until dismissProgressDialog clears it.
        if (progressDialog == null) {
            progressDialog = createProgressBarDialog(this, "加载中...");
        }
        progressDialog.show();
    }

    /**
     * 隐藏加载进度条.
     */
    final void dismissProgressDialog() {
        // Clearing the field after dismissing makes the next show build a new dialog, and a second
        // dismiss call does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * 获取页面名称.
     *
     * @return String.
     */
    @Override
    public String getName() {
        return "爆词推荐";
    }
}
