/*
 * Shows a paged list of repeated words fetched from the server. When the stored
 * "is_has_serving_order" flag is 1, it also lets the user tick words and submit them as an
 * analysis task. The flag is read twice, once in initBoot to set visibility and once in
 * bindListeners to attach click handlers, so both reads must agree. Requests are asynchronous:
 * loadRepeatWords sends pageSize and currentPage, and submitAnalysis posts caller-built params
 * behind a progress dialog that dismissProgressDialog closes. Listener and callback classes
 * receive this activity and work on its package-visible fields, such as repeatWords, checkedItems
 * and currentPage.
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
import com.lanvonia.appclient.http.entity.analyse.RepeatWordGroup;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.tool.analyse.views.DetailPopupWindow;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.FButton;
import com.lanvonia.appclient.widget.ListViewFooterMore;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 全部重合词
 */

@EActivity(R.layout.activity_all_repeat_words)
public class AllRepeatWordsActivity extends BaseActivity {
    @ViewById(R.id.loading_pb)
    ProgressBar loadingProgress;

    @ViewById(R.id.content_ll)
    LinearLayout contentLayout;

    @ViewById(R.id.all_repeat_words_lv)
    ListView repeatWordsListView;

    @ViewById(R.id.contranst_help_tv)
    TextView contrastHelpText;

    @ViewById(R.id.check_all_tv)
    TextView checkAllText;

    @ViewById(R.id.check_all_line)
    View checkAllLine;

    @ViewById(R.id.submit_task_to_analyst_fbtn)
    FButton submitButton;

    HolderAdapter<RepeatWordGroup> repeatWordsAdapter;

    ListViewFooterMore footerMore;

    DetailPopupWindow repeatWordsHelper;

    /**
     * Check-all state kept for the listener classes; nothing in this class reads or writes it.
     */
    boolean allChecked;

    /**
     * Tick state keyed by list position. buildShareText reads key i together with
     * repeatWords.get(i), so keys must match indexes in repeatWords.
     */
    SparseBooleanArray checkedItems;

    /**
     * Rows fetched so far; initBoot resets it to an empty list.
     */
    List<RepeatWordGroup> repeatWords;

    /**
     * Page number sent with the next list request. It starts at 1, so the first request asks for
     * page 1, and it must be changed before calling loadRepeatWords to get a different page.
     */
    int currentPage = 1;

    /**
     * Page size sent with every list request, 30 rows per page.
     */
    private int pageSize = 30;

    /**
     * Built lazily by showProgressDialog and set back to null by dismissProgressDialog.
     */
    private Dialog progressDialog;

    /** 应用上下文，列表单元格与弹窗建在它上面. */
    LanvoniaApplication mApp = LanvoniaApplication.getInstance();

    @Override
    public String getName() {
        return "全部重合词";
    }

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        bindListeners();
    }

    @Override
    public void initBoot() {
        setupToolbar(0, "全部重合词", null);
        checkedItems = new SparseBooleanArray();
        repeatWords = new ArrayList<RepeatWordGroup>();
        // 先判断【is_has_serving_order】字段是否有订单，如果有则可以进行提交，无则不能提交
        int isHasServingOrder = PreferenceHelper.getInstance().getInt("is_has_serving_order", 0);
        // Only the value 1 shows the submit button. Any other value, including the default 0 when
        // the key is missing, hides the check-all text and its divider and leaves the submit
        // button as the layout sets it.
        if (isHasServingOrder == 1) {
            submitButton.setVisibility(View.VISIBLE);
        } else {
            checkAllText.setVisibility(View.GONE);
            checkAllLine.setVisibility(View.GONE);
        }
        // The adapter is created only once, so a repeated initBoot keeps the existing adapter and
        // its rows.
        if (repeatWordsAdapter == null) {
            repeatWordsAdapter = new AllRepeatWordsAdapter(this, this,
                    R.layout.adapter_all_repeat_words);
        }
        footerMore = new ListViewFooterMore(context);
        // The footer is added before setAdapter, the order older ListView versions require for
        // footer views. It starts hidden until paging shows it.
        repeatWordsListView.addFooterView(footerMore);
        footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);
        repeatWordsListView.setAdapter(repeatWordsAdapter);
    }

    @Override
    public void initData(Intent intent) {
        loadRepeatWords();
    }

    private void bindListeners() {
        // Long click, help text and scrolling are wired for every user. Item click, check-all and
        // submit are wired only when the flag read here is 1, matching the visibility set in
        // initBoot.
        repeatWordsListView.setOnItemLongClickListener(new AllRepeatWordsLongClickListener(
                AllRepeatWordsActivity.this));
        // 先判断【is_has_serving_order】字段是否有订单，如果有则可以进行提交，无则不能提交
        int isHasServingOrder = PreferenceHelper.getInstance().getInt("is_has_serving_order", 0);
        if (isHasServingOrder == 1) {
            repeatWordsListView.setOnItemClickListener(new AllRepeatWordsItemClickListener(
                    AllRepeatWordsActivity.this));
            checkAllText.setOnClickListener(new AllRepeatWordsSelectAllListener(
                    AllRepeatWordsActivity.this));
            submitButton.setOnClickListener(new RepeatWordsSubmitListener(
                    AllRepeatWordsActivity.this));
        }
        contrastHelpText.setOnClickListener(new RankCompareHelpListener(
                AllRepeatWordsActivity.this));
        repeatWordsListView.setOnScrollListener(new RepeatWordsScrollListener(
                AllRepeatWordsActivity.this));
    }

    final void loadRepeatWords() {
        // Sends only the current page number and size; RepeatWordsResponseCallback handles the
        // response.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("pageSize", pageSize);
        params.put("currentPage", currentPage);
        BaseHttpClient.httpGetAsync(ApiUrls.ALL_REPEAT_WORDS_URL, AppSession.getInstance().getToken(), params,
                new RepeatWordsResponseCallback(AllRepeatWordsActivity.this));
    }

    final TextView createTextView(String content, LinearLayout.LayoutParams layoutParams, int gravity) {
        TextView textView = new TextView(mApp);
        textView.setSingleLine(true);
        textView.setGravity(gravity);
        textView.setText(content);
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.text_color));
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Example: true ticks at keys 0 and 1, with names A and B, build 我在同行分析的重合词功能中看到"A"、"B"、. The
     * last 、 is cut and 这2个词排名较差，请帮我优化一下。 is appended. Returns null when checkedItems is null,
     * empty or has no true entry.
     */
    final String buildShareText() {
        StringBuilder text = new StringBuilder("我在同行分析的重合词功能中看到");
        int checkedWords = 0;
        if (null != checkedItems && checkedItems.size() > 0) {
            // Walks keys 0 up to size minus 1, so it looks up only that many leading positions.
            for (int i = 0; i < checkedItems.size(); i++) {
                if (checkedItems.get(i)) {
                    checkedWords++;
                    String word = repeatWords.get(i).getName();
                    text.append("\"" + word + "\"、");
                }
            }
            if (checkedWords == 0) {
                return null;
            } else {
                // Drops the trailing 、 left by the last appended word; this branch is reached only
                // after at least one word was appended.
                text = new StringBuilder(text.substring(0, text.length() - 1));
                text.append("这" + checkedWords + "个词排名较差，请帮我优化一下。");
                return text.toString();
            }
        }
        return null;
    }

    void submitAnalysis(Map<String, Object> params) {
        // The dialog is shown before the request so that SubmitResultCallback can close it through
        // dismissProgressDialog.
        showProgressDialog();
        BaseHttpClient.httpPostAsync(ApiUrls.SUBMIT_ANALYST_TASK_URL, AppSession.getInstance().getToken(), params,
                new SubmitResultCallback(AllRepeatWordsActivity.this));
    }

    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = createProgressBarDialog(AllRepeatWordsActivity.this, "加载中...");
        }
        progressDialog.show();
    }

    /**
     * Nulling the field makes the next showProgressDialog build a fresh dialog. Calling this when
     * no dialog exists does nothing.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
