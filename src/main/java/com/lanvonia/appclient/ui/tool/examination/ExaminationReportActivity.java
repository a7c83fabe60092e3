/*
 * Builds the account health-check report screen: a list whose header holds a radar chart, a
 * suggestion text and a submit button, and whose rows are detected problems, topped by a bind or
 * login prompt. initBoot reads the stored username, sets up the toolbar, dialogs, header views,
 * pull-to-refresh labels and adapter; initData attaches header and adapter to the list, shows the
 * loading dialog and starts loadReport. initEvent dereferences submitButton and baiduUsername, so
 * initBoot must have run before it. The package-visible methods renderReport, showReportItems,
 * showLoadFailure, bindProblemItem, submitExamination and updateSubmitButton are reachable by the
 * listener, callback and adapter objects that are handed this activity. The problems list is
 * written by showReportItems or showLoadFailure and read back by buildProblemText when a
 * submission is sent.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.entity.ScoreResult;
import com.lanvonia.appclient.http.model.HeReportDetail;
import com.lanvonia.appclient.http.model.ScoreItem;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.tool.examination.views.RadarView;
import com.lanvonia.appclient.util.DateUtils;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.FButton;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;
import com.lanvonia.appclient.widget.adapter.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mirror.android.common.util.CollectionUtils;
import com.mirror.android.common.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 体检报告Activity
 */
@EActivity(R.layout.activity_examination_report)
public class ExaminationReportActivity extends BaseActivity
{

    @ViewById(R.id.promotion_lv)
    PullToRefreshListView promotionList;                // ListView控件
    @ViewById(R.id.ll_bind_baidu_account_prompt)
    LinearLayout bindPromptLayout;                      // 绑定提示布局
    @ViewById(R.id.btn_bind_baidu_account)
    Button bindButton;                                  // 绑定按钮
    @ViewById(R.id.iv_close_bind_prompt)
    ImageView closeBindIcon;
    /**
     * Shown in initData before the report request starts.
     */
    Dialog loadingDialog;                               // 加载对话框
    /**
     * Shown by submitExamination while the task post is in flight.
     */
    Dialog submitDialog;
    /**
     * The ListView inside the pull-to-refresh wrapper, fetched in initData.
     */
    ListView listView;                                  // listView对象
    private View headerView;                            // ListView头部View
    private RadarView radarView;                        // 雷达图
    private TextView infoText;                          // 体检提示文本框
    private FButton submitButton;                       // 提交问题按钮
    private HolderAdapter<HeReportDetail> adapter;      // 体检报告适配器
    /**
     * Null until showReportItems or showLoadFailure runs; buildProblemText returns null while it
     * is null or empty.
     */
    private List<HeReportDetail> problems;              // 问题列表
    private PreferenceHelper appPreferences;            // PreferenceHelper辅助类
    /**
     * Read once in initBoot; when null or empty, pull refresh, the submit click, row action clicks
     * and action logging are all left off.
     */
    String baiduUsername;
    /**
     * Indexed by qitem - 1, so qitem 1 to 17 maps to these entries and entry 17 is the
     * load-failure row that showLoadFailure creates.
     */
    final String[] problemTitles = new String[] // 体检报告问题标题
            {"高风险搜索词", "出价虚高", "恶意点击风险", "推广地域设置异常", "推广网址打开异常", "优质词左侧占比小", "无效创意数量占比", "您的关键词数低于同行",
                    "高消费危险词", "关键词平均排名较低", "关键词匹配方式设置不合理", "热门词排名差", "错失热词机会", "关键词不宜推广", "创意不宜推广", "创意通配符内词语不一致",
                    "体检数据加载失败"};

    /**
     * Same order as problemTitles but with serving-mode wording for items 1 to 3; buildProblemText
     * uses it in every mode.
     */
    final String[] servingProblemTitles = new String[] // 服务版体检报告问题标题
            {"为您设定否定词", "保证排名", "恶意点击拦截", "推广地域设置异常", "推广网址打开异常", "优质词左侧占比小", "无效创意数量占比", "您的关键词数低于同行",
                    "高消费危险词", "关键词平均排名较低", "关键词匹配方式设置不合理", "热门词排名差", "错失热词机会", "关键词不宜推广", "创意不宜推广", "创意通配符内词语不一致",
                    "体检数据加载失败"};

    /**
     * Parallel to the title arrays, so qitem must be 1 to 17 for the lookup to stay in range; the
     * load-failure entry reuses the keyword-unsuited icon.
     */
    private final int[] problemIcons = new int[] // 体检报告问题图标
            {
                    R.drawable.promotion_high_risk_search_word, // 高风险搜索词1
                    R.drawable.promotion_price_high, // 出价虚高2
                    R.drawable.promotion_spite_click, // 恶意点击风险3
                    R.drawable.promotion_popularize_area, // 推广地域设置异常4
                    R.drawable.promotion_popularize_url_exception, // 推广网址打开异常5
                    R.drawable.promotion_left_occupy_less, // 优质词左侧占比小6
                    R.drawable.promotion_invalid_creative, // 无效创意数量占比7
                    R.drawable.promotion_keywords_less_than_peer, // 您的关键词数低于同行8
                    R.drawable.promotion_high_cost_dangerous_word, // 高消费危险词9
                    R.drawable.promotion_keywords_avg_rank_less, // 关键词平均排名较低10
                    R.drawable.promotion_mate_setting_below_standard, // 关键词匹配方式设置不合理11
                    R.drawable.promotion_hotword_terrible_rank, // 热门词排名差12
                    R.drawable.promotion_miss_hotword_chance, // 错失热词机会13
                    R.drawable.promotion_keywords_unsuited_popularize, // 关键词不宜推广14
                    R.drawable.promotion_creative_unsuited_popularize, // 创意不宜推广15
                    R.drawable.promotion_creative_wildcard_incoformity, // 创意通配符内词语不一致16
                    R.drawable.promotion_keywords_unsuited_popularize // 体检数据加载失败17
            };

    // 视图注入完成后绑定事件
    @Override
    @AfterViews
    protected void viewDidLoad()
    {
        super.viewDidLoad();

        // Needs submitButton and baiduUsername, which initBoot assigns.
        initEvent();
    }

    @Override
    public void initBoot()
    {
        appPreferences = PreferenceHelper.getInstance();
        // Missing key yields null, which every later check treats the same as an empty username.
        baiduUsername = appPreferences.getString("baidu_username", null);

        setupToolbar(0, "体检报告", new ExaminationReportBackListener(this));
        // Must follow the username read, because the prompt state depends on it.
        updateBindPrompt();

        loadingDialog = createProgressBarDialog(this, "加载中...");
        submitDialog = createProgressBarDialog(this, "问题提交中...");

        // Inflated without a parent; its children are looked up now so later methods can update
        // chart, text and button directly.
        headerView = View.inflate(this, R.layout.examination_success_header_view, null);
        radarView = (RadarView) headerView.findViewById(R.id.radarView);
        infoText = (TextView) headerView.findViewById(R.id.tv_exSuInfo);
        submitButton = (FButton) headerView.findViewById(R.id.tv_exSuSubmit);

        promotionList.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
        promotionList.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pull_refreshing_label));
        promotionList.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_release_label));

        Drawable drawable = getResources().getDrawable(R.drawable.ptr_down_arrow);
        promotionList.getLoadingLayoutProxy().setLoadingDrawable(drawable);

        // Keeps an existing adapter if initBoot runs again, so rows already loaded are not lost.
        if (adapter == null)
        {
            adapter = new ExaminationReportAdapter(this, this, R.layout.adapter_examination_promotion_item);
        }
    }

    @Override
    public void initData(Intent intent)
    {
        listView = promotionList.getRefreshableView();
        // The header is added before setAdapter; on older Android versions adding a header after
        // the adapter is set throws.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);

        // A missing flag counts as 0, so the submit button only shows for accounts whose stored
        // value is exactly 1.
        if (PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == 1)
        {
            submitButton.setVisibility(View.VISIBLE);
        }
        else
        {
            submitButton.setVisibility(View.GONE);
        }

        if (loadingDialog != null)
        {
            loadingDialog.show();
        }

        loadReport();
    }

    @Override
    public String getName()
    {
        return "体检";
    }

    public void initEvent()
    {
        // Without a bound username no refresh or submit listener is attached, so pulling or
        // tapping submit does nothing.
        if (!TextUtils.isEmpty(baiduUsername))
        {
            promotionList.setOnRefreshListener(new ExaminationReportRefreshListener(this));
            submitButton.setOnClickListener(new ExaminationReportRetryListener(this));
        }

        bindButton.setOnClickListener(new ExaminationReportBindListener(this));
        closeBindIcon.setOnClickListener(new ExaminationReportHideBannerListener(this));
    }

    private void updateBindPrompt()
    {
        // Three outcomes: logged in with a username hides the prompt (INVISIBLE keeps its space),
        // logged in without one offers binding, and logged out offers login plus binding.
        boolean isLogin = PreferenceHelper.getInstance().getBoolean("islogin", false);

        if (isLogin)
        {
            if (!TextUtils.isEmpty(baiduUsername))
            {
                bindPromptLayout.setVisibility(View.INVISIBLE);
            }
            else
            {
                bindPromptLayout.setVisibility(View.VISIBLE);
                bindButton.setText("立即绑定");
            }
        }
        else
        {
            bindPromptLayout.setVisibility(View.VISIBLE);
            bindButton.setText("登录并绑定");
        }
    }

    // 绑定问题项
    void bindProblemItem(ViewHolder holder, HeReportDetail report)
    {
        // qitem selects title, icon and action text; for example qitem 3 in serving mode shows
        // "恶意点击拦截" with the malicious-click icon.
        int qitem = report.getQitem();
        if (PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == 0)
        { // 非服务版
            // Non-serving mode takes title and icon straight from the standard arrays.
            holder.setImageResource(R.id.promotion_icon_iv, problemIcons[qitem - 1]);
            holder.setText(R.id.promotion_title_tv, problemTitles[qitem - 1]);
        }
        else
        {
            holder.setText(R.id.promotion_title_tv, servingProblemTitles[qitem - 1]);

            // Only item 2 swaps to the ensure-rank icon in serving mode; all other items keep the
            // standard icon.
            if (qitem == 2)
            {
                holder.setImageResource(R.id.promotion_icon_iv, R.drawable.promotion_ensure_rank);
            }
            else
            {
                holder.setImageResource(R.id.promotion_icon_iv, problemIcons[qitem - 1]);
            }
        }

        holder.setText(R.id.promotion_detail_tv, report.getInfo());
        TextView accessTextView = holder.getView(R.id.access_tv);
        LinearLayout accessLayout = holder.getView(R.id.access_ll);
        // The tag carries qitem so a single click listener can tell which problem row was tapped.
        accessTextView.setTag(qitem);

        // Items 1 to 4, 9, 12 and 13 open details, 8 offers optimisation, 17 offers reload, and
        // every other item hides the action area.
        switch (qitem)
        {
            case 1://高风险搜索词
            case 2://出价虚高
            case 3://恶意点击风险
            case 4://推广地域设置异常
            case 9://高消费危险词
            case 12://热门词排名差
            case 13://错失热词机会
                accessLayout.setVisibility(View.VISIBLE);
                accessTextView.setText("查看详情");
                break;

            case 8: // 您的关键词数低于同行
                accessLayout.setVisibility(View.VISIBLE);
                accessTextView.setText("立即优化");
                break;


            case 17: // 体检数据加载失败
                accessLayout.setVisibility(View.VISIBLE);
                accessTextView.setText("重新加载");
                break;

            default:
                accessLayout.setVisibility(View.GONE);
                break;
        }

        // Rows still render without a username, but their action text gets no click listener.
        if (!TextUtils.isEmpty(baiduUsername))
        {
            bindDetailClick(accessTextView);
        }
    }

    private void bindDetailClick(View accessTextView)
    {
        accessTextView.setOnClickListener(new ExaminationReportItemClickListener(this));
    }

    // 加载体检报告数据
    final void loadReport()
    {
        // The session token authorises the request; the response is handled by the callback that
        // holds this activity.
        BaseHttpClient.httpGetAsync(ApiUrls.GET_EXAMINATION_REPORT, AppSession.getInstance().getToken(),
                new ExaminationReportDataCallback(this));
    }

    // 提交体检报告问题
    final void submitExamination()
    {
        if (submitDialog != null)
        {
            submitDialog.show();
        }

        // When no problems exist the content key is left out and only taskType 402 is posted.
        Map<String, Object> params = new HashMap<>();
        String content = buildProblemText();
        if (content != null)
        {
            params.put("content", content);
        }
        params.put("taskType", "402");

        BaseHttpClient
                .httpPostAsync(ApiUrls.ADD_TASK, AppSession.getInstance().getToken(), params, new ExaminationReportSubmitCallback(this));
    }

    // 通过雷达图显示体检结果
    void renderReport(ScoreResult scoreResult)
    {
        Resources resources = getResources();
        double currentScore = scoreResult.getTscore();
        String compare = scoreResult.getCompare();

        if (!TextUtils.isEmpty(compare))
        {
            // Keeps the text before the last percent sign and reformats it, so "85%" becomes 85
            // and then "85%" again for the beat-others message.
            int compareValue = Integer.parseInt(compare.substring(0, compare.lastIndexOf("%")));

            String percentage = compareValue + "%";
            String showMessage = String.format(resources.getString(R.string.beat_others), percentage);

            radarView.setScore(currentScore, showMessage);
        }
        else
        {
            // An empty or null comparison falls back to showing 70%.
            String showMessage = String.format(resources.getString(R.string.beat_others), "70%");
            radarView.setScore(currentScore, showMessage);
        }

        // 设置体检建议文本
        if (scoreResult.getRoiflag() == 0)
        {// roiflag为0时账户暂未投放
            infoText.setText(buildSuggestion(currentScore, 0));
        }
        else
        {
            infoText.setText(buildSuggestion(currentScore, 1));
        }

        List<ScoreItem> scoreItemList = scoreResult.getScores();

        if (!CollectionUtils.isEmpty(scoreItemList))
        {
            // Sorted in place with the activity's comparator so the score values reach the radar
            // view in that order.
            Collections.sort(scoreItemList, new ExaminationReportTypeComparator(this));

            // One radar value per score item; the array length follows the list size rather than a
            // fixed count.
            double[] data_five = new double[scoreItemList.size()]; // 雷达图各项分值

            for (int i = 0; i < scoreItemList.size(); i++)
            {
                data_five[i] = scoreResult.getScores().get(i).getScore();
            }

            radarView.setValues(data_five);
        }
    }

    // 填充Listview显示体检报告问题项数据
    final void showReportItems(ScoreResult result)
    {
        // problems is replaced even by an empty or null result, but the adapter is only refreshed
        // when rows exist, so earlier rows stay visible in that case.
        problems = result.getDatas();

        if (!CollectionUtils.isEmpty(problems))
        {
            adapter.clear();
            adapter.addAll(problems);
        }
    }

    // 显示体检报告加载失败信息
    final void showLoadFailure()
    {
        // A synthetic row with qitem 17 so the list shows the failure text with a reload action.
        HeReportDetail report = new HeReportDetail();
        report.setQitem(17);
        report.setInfo("啊哦，非常抱歉，获取体检报告失败了，请稍后重试哦");

        problems = new ArrayList<>();
        problems.add(report);

        if (!CollectionUtils.isEmpty(problems))
        {
            adapter.clear();
            adapter.addAll(problems);
        }
    }

    // 构建问题项文本
    private String buildProblemText()
    {
        String headerString = null;
        StringBuilder builder = null;
        String result = null;

        if (!CollectionUtils.isEmpty(problems))
        {
            // The header is the formatted current time followed by the problem label.
            headerString = DateUtils.getString(DateUtils.getSystemTime()) + "体检问题:";
            builder = new StringBuilder(headerString);

            for (HeReportDetail report : problems)
            {
                int qitem = report.getQitem();
                String problem = servingProblemTitles[qitem - 1];
                builder.append(problem);
                builder.append("、");
            }

            // Drops the trailing separator; for items 1 and 3 the result ends
            // "体检问题:为您设定否定词、恶意点击拦截".
            result = builder.substring(0, builder.length() - 1);
        }

        return result;
    }

    // 构建体检建议信息
    private String buildSuggestion(double totalScore, int roiflag)
    {
        String info = null;

        // Score bands for delivering accounts are 80 and up, 60 to 80, 40 to 60, 20 to 40, and
        // everything below 20, each with separate non-serving and serving wording.
        if (roiflag == 1)
        {// 账户有投放
            if (totalScore >= 80)
            {
                // Both choices here are the same text, so a score of 80 or more reads the same in
                // either mode.
                info = PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == 0 ? "恭喜您，账户整体情况较好，要时刻密切跟踪搜索引擎的各种变化，不断优化，才能不被竞争对手抢走您的生意！"
                        : "恭喜您，账户整体情况较好，要时刻密切跟踪搜索引擎的各种变化，不断优化，才能不被竞争对手抢走您的生意！";
            }
            else if (totalScore < 80 && totalScore >= 60)
            {
                // For example a score of 65 on a serving account gets the advice to add a task for
                // the marketing consultant.
                info = PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == 0 ? "您投入产出的效率不高，您要立刻采取措施，找专业人士使用专业工具进行优化，让您的广告费发挥最大作用！"
                        : "账户的投入产出效率可在优化后得到提升，可在【我的】页面点击【我的服务商】给营销顾问增加任务，或直接电话沟通，避免推广资金浪费";
            }
            else if (totalScore < 60 && totalScore >= 40)
            {
                info = PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == 0 ? "账户整体情况不乐观， 您投入产出的效率不高，请立即找专业人士使用专业工具进行优化，减少推广资金浪费！"
                        : "账户的投入产出效率可在优化后得到提升，可在【我的】页面点击【我的服务商】给营销顾问增加任务，或直接电话沟通，避免推广资金浪费";
            }
            else if (totalScore < 40 && totalScore >= 20)
            {
                info = PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == 0 ? "账户整体情况较差！限制了您的推广作用，请立即找专业人士使用专业工具优化，大幅提升推广效率！"
                        : "账户整体情况不乐观！您可以在【我的】页面点击【我的服务商】给营销顾问增加任务，或直接电话沟通，避免推广资金浪费";
            }
            else
            {
                info = PreferenceHelper.getInstance().getInt("is_has_serving_order", 0) == 0 ? "账户整体情况很差噢！限制了您的推广作用，立刻找专业人士使用专业工具优化吧！"
                        : "账户整体情况不乐观！您可以在【我的】页面点击【我的服务商】给营销顾问增加任务，或直接电话沟通，避免推广资金浪费";
            }
        }
        else
        {
            // Used whenever roiflag is not 1, regardless of score.
            info = "您的账户暂时没有进行投放，我已您的账户的基础数据为基准，为您的账户进行了评分。";
        }

        return info;
    }

    // 更新提交按钮
    void updateSubmitButton(boolean isServingState, boolean hasSubmitted)
    {
        // Serving state controls enabled state and colour, while hasSubmitted independently picks
        // the label, so a disabled button can still read as submitted.
        if (isServingState)
        {
            submitButton.setEnabled(true);
            submitButton.setButtonColor(Color.parseColor("#CC4400"));
        }
        else
        {
            submitButton.setEnabled(false);
            submitButton.setButtonColor(Color.parseColor("#a1a5a8"));
        }

        if (hasSubmitted)
        {
            submitButton.setText(R.string.examination_result_submited);
        }
        else
        {
            submitButton.setText(R.string.examination_result_submit);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (!StringUtils.isEmpty(baiduUsername))
        {
            // Records a page-show action only for users with a bound username.
            DBLogDao.getInstance().saveActionInfo("examination_report", 1, "action_for_show", null);

        }
    }

    @Override
    public void backKeyPressed()
    {
        // Logs the back action only; no super call is made here.
        if (!StringUtils.isEmpty(baiduUsername))
        {
            DBLogDao.getInstance().saveActionInfo("examination_report", 1, "action_for_back", null);
        }
    }

    @Override
    public void homeKeyPressed()
    {
        // Logs the home action under the same username condition as the show and back events.
        if (!StringUtils.isEmpty(baiduUsername))
        {
            DBLogDao.getInstance().saveActionInfo("examination_report", 1, "action_for_home", null);
        }
    }

}
