/*
 * Shows a tool page with two panels switched by a VpIndicator: a list of four tool entries, and a
 * panel with a demand text box, a word counter and a submit button. Once views are injected,
 * initViews runs initBoot, initData and bindListeners in that order. Listener and HTTP callback
 * objects are built with a reference to this fragment, and the package-private methods below are
 * what they can reach. progressDialog is shared by every method that shows a dialog, and
 * dismissProgressDialog closes whichever one is current.
 */
package com.lanvonia.appclient.ui.tool;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.market.model.CategoryMenuItem;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseFailedActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationFailedActivity;
import com.lanvonia.appclient.ui.tool.views.VpIndicator;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.FButton;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_tool)
public class ToolFragment extends BaseFragment {

    /** 账号体检失败的错误信息 */
    String examinationError;

    /** 同行分析失败的错误信息 */
    String analyseError;

    String packageName;

    @ViewById(R.id.lv_baidu_tool)
    ListView toolList;

    @ViewById(R.id.ll_wx_content)
    LinearLayout wxContent;

    @ViewById(R.id.et_demand)
    EditText demandInput;

    @ViewById(R.id.tv_demand_word_count)
    TextView wordCountView;

    @ViewById(R.id.btn_submit_demand)
    FButton submitButton;

    @ViewById(R.id.vp_indicator)
    VpIndicator indicator;

    /**
     * Parallel arrays with one entry per indicator tab. All three must be the same length, since
     * initData loops over iconResIds.length and indexes the others with it.
     */
    private final int[] iconResIds = {R.drawable.tool_baidu, R.drawable.tool_wx};
    private final String[] titles = {"百度竞价", "微信"};
    private final int[] titleColors = {R.color.tool_name_color_bd, R.color.tool_name_color_wx};
    private HolderAdapter<CategoryMenuItem> adapter;
    /**
     * Kept with the adapter across view recreation. initData adds the four entries only while this
     * list is empty, so they are never duplicated.
     */
    private List<CategoryMenuItem> toolItems = new ArrayList<CategoryMenuItem>();

    /**
     * Only shown as the denominator of the counter; nothing in this class limits input to it.
     */
    private final int maxWordCount = 500;
    /**
     * Each dialog-showing method assigns a new dialog here, and dismissProgressDialog closes and
     * clears it.
     */
    private Dialog progressDialog;

    @AfterViews
    void initViews() {
        // Order matters: initBoot creates the adapter that initData fills, and bindListeners
        // attaches to views the first two have set up.
        initBoot();
        initData();
        bindListeners();
    }

    @Override
    public void initBoot() {
        // 初始显示百度工具
        toolList.setVisibility(View.VISIBLE);
        wxContent.setVisibility(View.GONE);
        // Reused when the view is recreated, so the list re-attaches with its existing rows.
        if (adapter == null) {
            adapter = new ToolAdapter(this, getActivity(), R.layout.baidu_tool_cell_item);
        }
        toolList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        packageName = getActivity().getPackageName();
        // Refreshes the counter from the current text before the watcher is attached in
        // bindListeners.
        updateWordCount();
        ArrayList<View> indicatorViews = new ArrayList<View>();
        for (int i = 0; i < iconResIds.length; i++) {
            View indicatorView = View.inflate(getActivity(), R.layout.layout_tool_indicator_view, null);
            ((ImageView) indicatorView.findViewById(R.id.iv_tool)).setBackgroundResource(iconResIds[i]);
            TextView titleView = ((TextView) indicatorView.findViewById(R.id.tv_tool_name));
            titleView.setText(titles[i]);
            titleView.setTextColor(getResources().getColor(titleColors[i]));
            indicatorViews.add(indicatorView);
        }
        indicator.setIndicatorViews(indicatorViews);

        // The kept adapter already holds the items when the view is recreated.
        if (!toolItems.isEmpty()) {
            return;
        }

        CategoryMenuItem accountData = new CategoryMenuItem();
        accountData.setTitle("账户数据");
        accountData.setDesc("实时监控账户，随时随地了解账户动态");
        accountData.setResId(R.drawable.tool_account);
        toolItems.add(accountData);

        CategoryMenuItem examination = new CategoryMenuItem();
        examination.setTitle("账户体检");
        examination.setDesc("360°体检，及时发现账户问题");
        examination.setResId(R.drawable.tool_examination);
        toolItems.add(examination);

        CategoryMenuItem competitorAnalysis = new CategoryMenuItem();
        competitorAnalysis.setTitle("同行分析");
        competitorAnalysis.setDesc("大数据对比同行投放情况，提供优化建议");
        competitorAnalysis.setResId(R.drawable.tool_analyse);
        toolItems.add(competitorAnalysis);

        CategoryMenuItem accountKeyword = new CategoryMenuItem();
        accountKeyword.setTitle("账户关键词");
        accountKeyword.setDesc("查看账户全部关键词的投放情况");
        accountKeyword.setResId(R.drawable.tool_keyword);
        toolItems.add(accountKeyword);

        adapter.addAll(toolItems);
    }

    @Override
    public String getName() {
        return "工具";
    }

    /**
     * Each listener gets this fragment so it can reach its views and methods. demandWatcher is the
     * single watcher created along with the fragment.
     */
    private void bindListeners() {
        indicator.setOnIndicatorSelectedListener(new ToolIndicatorListener(this));
        toolList.setOnItemClickListener(new ToolItemClickListener(this));
        demandInput.addTextChangedListener(demandWatcher);
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
    }

    /**
     * 统计汉字和字母字数,以汉字为标准,字母算2分之一
     */
    long countWords(CharSequence s) {
        // Character codes 1 to 126 add half; every other character, including 0, 127 and all
        // non-ASCII, adds one. The total is rounded half up: "abc" is 1.5, giving 2; "a" gives 1;
        // two letters plus one Chinese character give 2; empty text gives 0.
        double len = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c > 0 && c < 127) {
                len += 0.5;
            } else {
                len += 1;
            }
        }
        return Math.round(len);
    }

    /**
     * Initialised during construction, before any view exists; it is attached to the input only in
     * bindListeners.
     */
    TextWatcher demandWatcher = new InputLengthWatcher(this);

    protected void updateWordCount() {
        long count = getDemandWordCount();
        wordCountView.setText(count + "/" + maxWordCount);
    }

    private long getDemandWordCount() {
        return countWords(demandInput.getText().toString());
    }

    /**
     * Stores the dialog in the shared field so dismissProgressDialog can close it.
     */
    final void showProgressDialog() {
        progressDialog = createProgressBarDialog(getActivity(), "提交中...");
        progressDialog.show();
    }

    final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    void submitDemand(Map<String, Object> content) {
        String token;
        // If the login flag is set, the token stored in preferences is used, or null when none is
        // stored. Otherwise the session token is sent.
        if (PreferenceHelper.getInstance().getBoolean("islogin", false)) {
            token = PreferenceHelper.getInstance().getString("token", null);
        } else {
            token = AppSession.getInstance().getToken();
        }
        BaseHttpClient.httpPostAsync(ApiUrls.SUBMIT_DEMAND, token, content, new FeedbackSubmitCallback(this));
    }

    /**
     * 检查账号体检运行状态
     */
    final void checkExaminationStatus() {
        progressDialog = createProgressBarDialog(getActivity(), "获取体检状态中...");
        progressDialog.show();
        BaseHttpClient.httpGetAsync(ApiUrls.EXAMINATION_STATUS, AppSession.getInstance().getToken(),
                new ExaminationStatusWithLoadingCallback(this));
    }

    public void jumpToExamination() {
        // Same status request as checkExaminationStatus, but with no loading dialog and a
        // different callback.
        BaseHttpClient.httpGetAsync(ApiUrls.EXAMINATION_STATUS, AppSession.getInstance().getToken(),
                new ExaminationStatusCallback(this));
    }

    /**
     * 检查同行分析运行状态
     */
    void checkAnalyseStatus() {
        progressDialog = createProgressBarDialog(getActivity(), "获取同行分析状态中...");
        progressDialog.show();
        // Only isTrigger carries a value; region and website are put as null, and BaseHttpClient
        // decides how to encode them.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("region", null);
        params.put("website", null);
        params.put("isTrigger", false);
        BaseHttpClient.httpGetAsync(ApiUrls.ANALYSE_STATUS, AppSession.getInstance().getToken(), params,
                new AnalyseStatusCallback(this));
    }

    final void openExaminationFailed() {
        // The error extra carries examinationError, and likewise analyseError below. No method of
        // this class assigns either, so each is null unless set from outside.
        Intent intent = new Intent(getActivity(), FragmentFactory.get(ExaminationFailedActivity.class));
        intent.putExtra("error", examinationError);
        startActivity(intent);
    }

    final void openAnalyseFailed() {
        Intent intent = new Intent(getActivity(), FragmentFactory.get(AnalyseFailedActivity.class));
        intent.putExtra("error", analyseError);
        startActivity(intent);
    }

}
