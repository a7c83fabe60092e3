/*
 * Binds a list of MessageItem feed entries to rows of eight view types in a list view, choosing
 * each row's layout from the item's type and its top flag. The constructor and setListData store
 * the list, then flag the first item that lies a day or more from now so that row can show a
 * dividing line. getItemViewType maps each item to a view type, and getView inflates or reuses a
 * row and fills it; the row's views are held in adapter fields that every getView call overwrites.
 * Clicks go to the inner ItemClickListener, which logs the action through DBLogDao and then opens
 * an activity or sends a request. jumpToExamination and openExaminationFailed start an examination
 * request and show its failure.
 */
package com.lanvonia.appclient.ui.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.login.BoundBaiduAccountActivity;
import com.lanvonia.appclient.ui.login.LoginActivity;
import com.lanvonia.appclient.ui.me.MarketingKnowledgeActivity;
import com.lanvonia.appclient.ui.message.model.CtScore;
import com.lanvonia.appclient.ui.message.model.MessageItem;
import com.lanvonia.appclient.ui.message.model.MessageProblemItem;
import com.lanvonia.appclient.ui.message.views.DynamicExaminationScore;
import com.lanvonia.appclient.ui.message.views.DynamicLineView;
import com.lanvonia.appclient.ui.product.TrusteeshipServiceActivity;
import com.lanvonia.appclient.ui.tool.account.AccountActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationFailedActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationReportActivity;
import com.lanvonia.appclient.util.DateUtils;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.NumberFormatter;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.DisplayUtil;
import com.lanvonia.appclient.util.ViewHolderUtil;
import com.mirror.android.common.util.DensityUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页动态列表适配器
 */
public class MessageAdapter extends BaseAdapter {

    /**
     * Package-private. Used to inflate rows, measure the screen for article images and start every
     * activity opened from a click.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Holds the caller's list by reference, not a copy. A top-message click removes items from it
     * in place, so the caller's list shrinks too.
     */
    private List<MessageItem> messageItems;
    /**
     * problemItems and ctScoreList are reset from the current item at the start of every getView
     * call. Only the problem-and-tendency branch reads them.
     */
    private List<MessageProblemItem> problemItems;
    private List<CtScore> ctScoreList;
    private PreferenceHelper preferences;
    /**
     * These view fields, down to the user-status views below, hold the row being bound. Each
     * getView call reassigns the ones its branch needs, so they point at the current row only
     * during that call.
     */
    private LinearLayout dataLayout;        // 该条动态区域布局
    private LinearLayout deadlineLayout;    // 该日期以现在时间作为分割
    private ImageView itemImage;            // 该条动态图片
    private TextView timeText;              // 该条动态时间
    private View topDivider;                // 上边的分割线
    private View bottomDivider;             // 下边的分割线
    private LinearLayout accountInfoLayout; // 账户数据布局
    private TextView accountInfoText;       // 账户数据说明
    private View accountInfoDivider;        // 说明 分割线
    private TableLayout accountInfoTable;   // 账户数据
    private TextView showCountText;         // 展现量
    private TextView clickCountText;        // 点击量
    private TextView clickRateText;         // 点击率
    private TextView avgClickPriceText;     // 平均点击价格
    private TextView consumeText;           // 消费
    private TextView balanceText;           // 余额
    private LinearLayout problemTendencyLayout; // 问题和趋势一体化布局
    private LinearLayout tendencyLayout;        // 趋势布局
    // 趋势问题布局
    private LinearLayout problemToggleLayout;
    private LinearLayout solveProblemLayout;
    private TextView examReportText; // 诊断报告
    private DynamicExaminationScore problemScoreView;
    private TextView problemNumText;     // 几个问题说明
    private TextView problemText1;       // 问题1
    private TextView problemText2;       // 问题2
    private TextView problemText3;       // 问题3
    private DynamicExaminationScore problemScoreView2;
    // 趋势布局
    private TextView tendencyReportText;            // 诊断报告
    private LinearLayout tendencyToggleLayout;      // 只有一个趋势模块的百度分数
    private DynamicExaminationScore circleScoreView; // 圆形分数
    private DynamicLineView tendencyLineView;       // 趋势折线图
    // 未体检布局
    private LinearLayout notExamLayout;
    // 写给你的话
    private TextView importantMessageText;
    private LinearLayout importantMessageLayout;
    // 分析师完成信息
    private TextView analystFinishedText;
    private LinearLayout analystFinishedLayout;
    // 推荐干货
    private TextView articleTitleText;      // 干货标题
    private ImageView articleImage;         // 干货图片
    private TextView articleAbstractText;   // 干货摘要
    private LinearLayout knowledgeStudyLayout;  // 干货布局
    // 动态类的类型
    public static final int VIEW_TYPE_COUNT = 8;
    // 账户实时数据
    public static final int TYPE_ACCOUNT_INFO = 0;
    // 问题趋势
    public static final int TYPE_PROBLEM_TENDENCY = 1;
    // 分析师完成服务
    public static final int TYPE_ANALYST_FINISHED = 2;
    // 写给您的话
    public static final int TYPE_IMPORTANT_MESSAGE = 3;
    // 推荐干货
    public static final int TYPE_KNOWLEDGE_ARTICLE = 4;
    // 置顶消息
    public static final int TYPE_TOP_MESSAGE = 5;
    // 置顶用户状态信息
    public static final int TYPE_USER_STATUS = 6;
    // 平台公告
    public static final int TYPE_NOTICE_ARTICLE = 7;
    // 重要通知
    private TextView topTimeText;
    private TextView topMessageText;
    private ImageView topCloseImage;
    private LinearLayout topLayout;
    private LinearLayout topMessageLayout;
    // 登录用户状态
    private TextView userStatusTitle;
    private TextView userStatusDesc;
    private TextView userStatusButtonText;
    private LinearLayout loginStatusLayout;
    /**
     * 构造函数，传入Context，List<MessageItem>
     *
     * @param context      Context
     * @param messageItems List<MessageItem>
     * @param preferences  PreferenceHelper
     */
    public MessageAdapter(Context context, List<MessageItem> messageItems, PreferenceHelper preferences) {
        // 赋值给全局变量
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.messageItems = messageItems;
        // markVisibleItem reads messageItems, so it must run after the assignment above. A null
        // list throws here, while setListData skips null.
        markVisibleItem();
        this.preferences = preferences;
    }

    /**
     * 动态数据变化
     *
     * @param messageItems List<MessageItem>
     */
    public void setListData(List<MessageItem> messageItems) {
        // A null list is ignored, keeping the old list and its flags. A non-null list replaces the
        // old one, is flagged again and triggers a redraw.
        if (messageItems != null) {
            // 将动态数据填入
            this.messageItems = messageItems;
            markVisibleItem();
            // 更新界面
            notifyDataSetChanged();
        }
    }

    /**
     * 找到第一条与当前时间相差天数大于0的动态，设置成可见，只标记这一条
     */
    private void markVisibleItem() {
        // Walks the items in list order and sets isShow on the first one whose day count against
        // the current time is above zero, then stops. Flags on other items are left as they are,
        // and an empty list marks nothing. getView shows deadlineLayout only on rows whose item
        // has this flag.
        for (int position = 0; position < messageItems.size(); position++) {
            MessageItem item = messageItems.get(position);
            long timeMillis = item.getDataTime();
            int dayNum = DateUtils.getDayNum(System.currentTimeMillis(), timeMillis);
            if (dayNum > 0) {
                item.setIsShow(true);
                break;
            }
        }
    }

    @Override
    public int getCount() {
        // Reads the current list, so it drops by one after a top-message click removes an item and
        // calls notifyDataSetChanged.
        return messageItems.size();
    }

    @Override
    public Object getItem(int position) {
        return messageItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when an item is removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps one pool of recycled rows per type, so getItemViewType must return a
        // value from 0 to 7.
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Server types are shifted down by one, except in the three cases checked first. For
        // example, type 1 gives TYPE_ACCOUNT_INFO (0), type 2 gives 1 and type 4 gives
        // TYPE_IMPORTANT_MESSAGE (3). Types 5 and 6 keep their value only when isTop is 1;
        // otherwise they fall through, so 5 becomes 4 and 6 becomes 5. Type 7 is kept whatever
        // isTop holds. A type below 1 or above 8 gives a value outside 0 to 7.
        MessageItem item = messageItems.get(position);
        // 如果是置顶消息
        if (item.isTop() == 1 && item.getType() == TYPE_TOP_MESSAGE) {
            return TYPE_TOP_MESSAGE;
        }
        if (item.isTop() == 1 && item.getType() == TYPE_USER_STATUS) {
            return TYPE_USER_STATUS;
        }
        // 如果是平台公告
        if (item.getType() == TYPE_NOTICE_ARTICLE) {
            return TYPE_NOTICE_ARTICLE;
        }
        return item.getType() - 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获取动态类型，数据类型减1就是item类型
        int itemViewType = getItemViewType(position);
        MessageItem item = messageItems.get(position);
        // These are read from the item before any view work, so the tendency chart and problem
        // rows below use this position's data.
        ctScoreList = item.getCtScoreList();
        problemItems = item.getProblemItems();
        // A recycled convertView already has the layout for this position's type, because ListView
        // hands back only rows of the same view type. Only new rows are inflated.
        if (convertView == null) {
            // 加载用户状态
            if (itemViewType == TYPE_USER_STATUS) {
                convertView = inflater.inflate(R.layout.adapter_dynamic_user_status_item, null);
            }
            // 加载重要提示
            if (itemViewType == TYPE_TOP_MESSAGE) {
                convertView = inflater.inflate(R.layout.adapter_dynamic_message_top_item, null);
            }
            // 账户数据
            if (itemViewType == TYPE_ACCOUNT_INFO) {
                convertView = inflater.inflate(R.layout.adapter_dynamic_account_info_item, null);
            }
            // 问题和趋势
            if (itemViewType == TYPE_PROBLEM_TENDENCY) {
                convertView = inflater.inflate(R.layout.adapter_dynamic_examination_problem_tendency_item, null);
            }
            // 写给您的话
            if (itemViewType == TYPE_IMPORTANT_MESSAGE) {
                convertView = inflater.inflate(R.layout.adapter_dynamic_important_message_item, null);
            }
            // 分析师完成的服务
            if (itemViewType == TYPE_ANALYST_FINISHED) {
                convertView = inflater.inflate(R.layout.adapter_dynamic_analyst_finished_item, null);
            }
            // 推荐干货
            if (itemViewType == TYPE_KNOWLEDGE_ARTICLE || itemViewType == TYPE_NOTICE_ARTICLE) {
                // Knowledge articles and notices share one layout. Their icon and click extras
                // differ later by itemViewType.
                convertView = inflater.inflate(R.layout.adapter_dynamic_knowledge_study_item, null);
            }
        }
        // 获取日期部分
        dataLayout = ViewHolderUtil.get(convertView, R.id.data_ll);
        // 日期前缀线
        deadlineLayout = ViewHolderUtil.get(convertView, R.id.dynamic_deadline_ll);
        //获取显示图片ImageView
        itemImage = ViewHolderUtil.get(convertView, R.id.image_iv);
        //获取显示时间
        timeText = ViewHolderUtil.get(convertView, R.id.time_tv);
        // 获取顶部divider
        topDivider = ViewHolderUtil.get(convertView, R.id.view_0);
        //获取底部divider
        bottomDivider = ViewHolderUtil.get(convertView, R.id.view_1);
        // 将时间转换成 00：00的格式
        Long timeMillis = item.getDataTime();
        // timeStr is the item's clock time and date its date text. The second '/'-separated field
        // of the item's date and of today's date are parsed as integers. The branches below show
        // the date and a plain icon when the two differ, and the time and a highlighted icon when
        // they match. A date string with no '/' or a non-numeric second field throws.
        String timeStr = DateUtils.getTime(timeMillis);
        String date = DateUtils.getDateInfo(timeMillis);
        String systemDate = DateUtils.getDateInfo(System.currentTimeMillis());
        String[] splitDate = date.split("/");
        String[] systemSplitDate = systemDate.split("/");
        int day = Integer.parseInt(systemSplitDate[1]);
        int date_day = Integer.parseInt(splitDate[1]);
        // The listener gets the message id, and the row gets the item as its tag. The click
        // handler reads the tag back to remove exactly this item from the list.
        if (itemViewType == TYPE_TOP_MESSAGE && item.isTop() == 1) {
            topTimeText = ViewHolderUtil.get(convertView, R.id.message_top_time_tv);
            topMessageText = ViewHolderUtil.get(convertView, R.id.message_top_message_tv);
            topCloseImage = ViewHolderUtil.get(convertView, R.id.message_top_close_iv);
            topLayout = ViewHolderUtil.get(convertView, R.id.message_top_all_ll);
            topMessageLayout = ViewHolderUtil.get(convertView, R.id.message_top_ll);
            int messageId = item.getMsgId();
            topTimeText.setText(timeStr);
            topMessageText.setText(item.getMsgInfo());
            topMessageLayout.setOnClickListener(new ItemClickListener(messageId, null));
            topMessageLayout.setTag(item);
        }
        if (itemViewType == TYPE_USER_STATUS && item.isTop() == 1) {
            // 用户标题
            userStatusTitle = ViewHolderUtil.get(convertView, R.id.tv_baidu_title);
            // 内容
            userStatusDesc = ViewHolderUtil.get(convertView, R.id.tv_baidu_desc_content);
            // 内容描述
            userStatusButtonText = ViewHolderUtil.get(convertView, R.id.tv_baidu_button_desc);
            // 整个动态点击区域
            loginStatusLayout = ViewHolderUtil.get(convertView, R.id.ll_login_status);
            // The whole block is clickable. Its listener receives getUserStatus as bindType: 1
            // opens the login screen, 2 opens BoundBaiduAccountActivity, and any other value only
            // logs the click.
            LinearLayout loginStausAllLayout = ViewHolderUtil.get(convertView, R.id.ll_user_status_all);
            timeText.setText(timeStr);
            itemImage.setImageResource(R.drawable.dynamic_user_status);
            // setMargins takes pixels, so the 35 top margin is not scaled for screen density. The
            // cast requires dataLayout's parent to be a LinearLayout; otherwise it throws
            // ClassCastException.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dataLayout.getLayoutParams();
            params.setMargins(0, 35, 0, 0);
            dataLayout.setLayoutParams(params);
            topDivider.setVisibility(View.GONE);
            userStatusTitle.setText(item.getTitle());
            userStatusDesc.setText(item.getContent());
            userStatusButtonText.setText(item.getButtonDesp());
            loginStausAllLayout.setOnClickListener(new ItemClickListener(item.getUserStatus()));
        }
        // 账户实时数据
        if (itemViewType == TYPE_ACCOUNT_INFO) {
            accountInfoLayout = ViewHolderUtil.get(convertView, R.id.account_info_ll);
            accountInfoText = ViewHolderUtil.get(convertView, R.id.account_info_tv);
            accountInfoDivider = ViewHolderUtil.get(convertView, R.id.account_info_view);
            accountInfoTable = ViewHolderUtil.get(convertView, R.id.account_info_tl);
            showCountText = ViewHolderUtil.get(convertView, R.id.show_count_tv);
            clickCountText = ViewHolderUtil.get(convertView, R.id.click_count_tv);
            clickRateText = ViewHolderUtil.get(convertView, R.id.click_tate_tv);
            avgClickPriceText = ViewHolderUtil.get(convertView, R.id.average_click_price_tv);
            consumeText = ViewHolderUtil.get(convertView, R.id.dynamic_consume_tv);
            balanceText = ViewHolderUtil.get(convertView, R.id.balance_tv);
            // 获取请求时间
            String requestDataTimeStr = item.getSummaryTime().split(":")[0];
            int requestDataTime = Integer.parseInt(requestDataTimeStr);
            itemImage.setImageResource(R.drawable.dynamic_account_info_highlight);
            timeText.setText(timeStr);
            deadlineLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dataLayout.getLayoutParams();
            params.setMargins(0, 30, 0, 0);
            dataLayout.setLayoutParams(params);
            topDivider.setVisibility(View.GONE);
            // With isHasData equal to 1, the table of six figures is shown under a styled title.
            // Any other value hides the table and divider and shows getReplaceInfo in a boxed text
            // with pixel padding of 30 on the left and 15 on the other sides.
            if (item.isHasData() == 1) {
                // 设置背景
                accountInfoLayout.setBackgroundResource(R.drawable.selector_dynamic_info_background);
                accountInfoTable.setVisibility(View.VISIBLE);
                accountInfoText.setText(buildStyledTitle("账户实时数据", "（截止" + requestDataTime + "：00）"));
                showCountText.setText("展现量：" + NumberFormatter.formatInt(item.getExpressions()));
                clickCountText.setText("点击量：" + NumberFormatter.formatInt(item.getClicks()));
                clickRateText.setText("点击率：" + NumberFormatter.formatDoublePercent(item.getClickRate()));
                avgClickPriceText.setText("平均点击价格：" + NumberFormatter.formateDoubleDynamic(item.getAvgClickPrice()));
                consumeText.setText("消   费：" + NumberFormatter.formateDoubleDynamic(item.getCosts()));
                balanceText.setText("余   额：" + NumberFormatter.formateDoubleDynamic(item.getBalance()));
            } else {
                accountInfoTable.setVisibility(View.GONE);
                accountInfoDivider.setVisibility(View.GONE);
                accountInfoText.setText(item.getReplaceInfo());
                accountInfoText.setBackgroundResource(R.drawable.dynamic_info_no_click_background);
                accountInfoText.setPadding(30, 15, 15, 15);
                // setTextSize(float) takes scaled pixels (sp), so this size follows the user's
                // font setting.
                float textSize = 13.f;
                accountInfoText.setTextSize(textSize);
            }
            // The block opens AccountActivity whether or not data was shown.
            accountInfoLayout.setOnClickListener(new ItemClickListener());
        }
        // 问题和趋势
        if (itemViewType == TYPE_PROBLEM_TENDENCY) {
            problemTendencyLayout = ViewHolderUtil.get(convertView, R.id.dynamic_problem_tendency_all);
            tendencyLayout = ViewHolderUtil.get(convertView, R.id.problem_tendency_all);
            problemToggleLayout = ViewHolderUtil.get(convertView, R.id.problem_hide_show);
            examReportText = ViewHolderUtil.get(convertView, R.id.examination_report_tv);
            problemNumText = ViewHolderUtil.get(convertView, R.id.problem_num_tv);
            problemScoreView = ViewHolderUtil.get(convertView, R.id.examination_problem_view);
            problemText1 = ViewHolderUtil.get(convertView, R.id.problem_tv1);
            problemText2 = ViewHolderUtil.get(convertView, R.id.problem_tv2);
            problemText3 = ViewHolderUtil.get(convertView, R.id.problem_tv3);
            problemScoreView2 = ViewHolderUtil.get(convertView, R.id.examination_problem_view);
            notExamLayout = ViewHolderUtil.get(convertView, R.id.not_examination_ll);
            tendencyToggleLayout = ViewHolderUtil.get(convertView, R.id.tendency_hide_show);
            tendencyReportText = ViewHolderUtil.get(convertView, R.id.examination_report_tv);
            circleScoreView = ViewHolderUtil.get(convertView, R.id.examination_problem_circle_view);
            solveProblemLayout = ViewHolderUtil.get(convertView, R.id.solve_tendency_problem_all);
            tendencyLineView = ViewHolderUtil.get(convertView, R.id.line_view_tendency);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topDivider.getLayoutParams();
            // 诊断得分
            double score;
            int scoreInt;
            itemImage.setImageResource(R.drawable.dynamic_exam_problem_tendency);
            // Rows from another day show the date and draw the deadline line only if
            // markVisibleItem flagged the item. Rows from today always hide the line and use the
            // highlighted icon.
            if (day != date_day) {
                timeText.setText(date);
                itemImage.setImageResource(R.drawable.dynamic_exam_problem_tendency);
                if (item.isShow()) {
                    deadlineLayout.setVisibility(View.VISIBLE);
                } else {
                    deadlineLayout.setVisibility(View.GONE);
                }
            } else {
                deadlineLayout.setVisibility(View.GONE);
                timeText.setText(timeStr);
                itemImage.setImageResource(R.drawable.dynamic_exam_problem_tendency_highlight);
            }
            score = item.getScore();
            Double scoreDouble = new Double(score);
            // intValue truncates toward zero, so a score of 87.9 is drawn as 87.
            scoreInt = scoreDouble.intValue();

            // ctStat 1 shows the examination result and 2 shows the not-examined prompt. Any other
            // value changes neither layout's visibility, leaving the row as inflated or recycled.
            if (item.getCtStat() == 1) {
                tendencyLayout.setVisibility(View.VISIBLE);
                notExamLayout.setVisibility(View.GONE);
                // 如果体检出问题
                if (item.isHasProblemItem() == 1) {
                    tendencyToggleLayout.setVisibility(View.GONE);
                    problemToggleLayout.setVisibility(View.VISIBLE);
                    // The solve-problem entry appears only when the "baidu_username" preference is
                    // non-empty; a missing or empty value hides it.
                    if (!TextUtils.isEmpty(preferences.getString("baidu_username", null))) {
                        solveProblemLayout.setVisibility(View.VISIBLE);
                    } else {
                        solveProblemLayout.setVisibility(View.GONE);
                    }
                    problemScoreView.setData(scoreInt);
                    // 设置问题点
                    String styledTitle = buildProblemCountHtml("为您的账户体检出", item.getProblemItemSize(), "个问题");
                    problemNumText.setText(Html.fromHtml(styledTitle));
                    problemText1.setVisibility(View.GONE);
                    problemText2.setVisibility(View.GONE);
                    problemText3.setVisibility(View.GONE);
                    // All three rows are hidden first, then filled only when the list holds 1, 2
                    // or 3 items. Any other size shows none, and a null list throws.
                    for (int i = 0; i < problemItems.size(); i++) {
                        MessageProblemItem problemItem = problemItems.get(i);
                        if (problemItems.size() == 1) {
                            problemText1.setVisibility(View.VISIBLE);
                            String styledProblem = buildRedHtml(problemItem.getRedColorStr(), problemItem.getItemContent());
                            problemText1.setText(Html.fromHtml(styledProblem));
                        } else if (problemItems.size() == 2) {
                            if (i == 0) {
                                problemText1.setVisibility(View.VISIBLE);
                                String styledProblem = buildRedHtml(problemItem.getRedColorStr(), problemItem.getItemContent());
                                problemText1.setText(Html.fromHtml(styledProblem));
                            }
                            if (i == 1) {
                                problemText2.setVisibility(View.VISIBLE);
                                String styledProblem = buildRedHtml(problemItem.getRedColorStr(), problemItem.getItemContent());
                                problemText2.setText(Html.fromHtml(styledProblem));
                            }
                        } else if (problemItems.size() == 3) {
                            if (i == 0) {
                                problemText1.setVisibility(View.VISIBLE);
                                String styledProblem = buildRedHtml(problemItem.getRedColorStr(), problemItem.getItemContent());
                                problemText1.setText(Html.fromHtml(styledProblem));
                            }
                            if (i == 1) {
                                problemText2.setVisibility(View.VISIBLE);
                                String styledProblem = buildRedHtml(problemItem.getRedColorStr(), problemItem.getItemContent());
                                problemText2.setText(Html.fromHtml(styledProblem));
                            }
                            if (i == 2) {
                                problemText3.setVisibility(View.VISIBLE);
                                String styledProblem = buildRedHtml(problemItem.getRedColorStr(), problemItem.getItemContent());
                                problemText3.setText(Html.fromHtml(styledProblem));
                            }
                        }
                    }
                } else {
                    // With no problem items, the circle shows the truncated score and the line
                    // chart is given this item's score history.
                    String baiduUser = preferences.getString("baidu_username", null);
                    solveProblemLayout.setVisibility(View.GONE);
                    problemToggleLayout.setVisibility(View.GONE);
                    tendencyToggleLayout.setVisibility(View.VISIBLE);
                    circleScoreView.setData(scoreInt);
                    tendencyLineView.setExaminationScoreHistory(ctScoreList);
                }
            } else if (item.getCtStat() == 2) {
                tendencyLayout.setVisibility(View.GONE);
                notExamLayout.setVisibility(View.VISIBLE);
            }
            // All four listeners are set whatever branch ran, and ItemClickListener tells them
            // apart by view id. The two toggles get isHasProblemItem as bindType, so a value of 1
            // logs a problem click and anything else logs a report click.
            solveProblemLayout.setOnClickListener(new ItemClickListener());
            tendencyToggleLayout.setOnClickListener(new ItemClickListener(item.isHasProblemItem()));
            problemToggleLayout.setOnClickListener(new ItemClickListener(item.isHasProblemItem()));
            notExamLayout.setOnClickListener(new ItemClickListener());
        }
        // 重要消息
        if (itemViewType == TYPE_IMPORTANT_MESSAGE) {
            importantMessageText = ViewHolderUtil.get(convertView, R.id.message_tv);
            importantMessageLayout = ViewHolderUtil.get(convertView, R.id.important_message_ll);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topDivider.getLayoutParams();
            // The row is filled only when isTop is 0; any other value leaves the texts and icon as
            // inflated or recycled.
            if (item.isTop() == 0) {
                itemImage.setImageResource(R.drawable.high_risk_search_word_prompt_icon);
                if (day != date_day) {
                    timeText.setText(date);
                    itemImage.setImageResource(R.drawable.dynamic_system_message);
                    if (item.isShow()) {
                        deadlineLayout.setVisibility(View.VISIBLE);
                    } else {
                        deadlineLayout.setVisibility(View.GONE);
                    }
                } else {
                    deadlineLayout.setVisibility(View.GONE);
                    timeText.setText(timeStr);
                    itemImage.setImageResource(R.drawable.dynamic_system_message_highlight);
                }
                importantMessageText.setText(item.getMsgInfo());
            }
        }
        // 分析师完成的服务
        if (itemViewType == TYPE_ANALYST_FINISHED && item.isTop() == 0) {
            analystFinishedText = ViewHolderUtil.get(convertView, R.id.analyst_finished_tv);
            analystFinishedLayout = ViewHolderUtil.get(convertView, R.id.analyst_finished_ll);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topDivider.getLayoutParams();
            if (day != date_day) {
                timeText.setText(date);
                itemImage.setImageResource(R.drawable.dynamic_analyst_service);
                if (item.isShow()) {
                    deadlineLayout.setVisibility(View.VISIBLE);
                } else {
                    deadlineLayout.setVisibility(View.GONE);
                }
            } else {
                deadlineLayout.setVisibility(View.GONE);
                timeText.setText(timeStr);
                itemImage.setImageResource(R.drawable.dynamic_analyst_service_highlight);
            }
            analystFinishedText.setText(item.getServiceInfo());
        }
        // 推荐干货
        if (itemViewType == TYPE_KNOWLEDGE_ARTICLE || itemViewType == TYPE_NOTICE_ARTICLE) {
            articleTitleText = ViewHolderUtil.get(convertView, R.id.article_title_tv);
            articleImage = ViewHolderUtil.get(convertView, R.id.article_image_iv);
            articleAbstractText = ViewHolderUtil.get(convertView, R.id.article_abstract_tv);
            knowledgeStudyLayout = ViewHolderUtil.get(convertView, R.id.knowledge_study_ll);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topDivider.getLayoutParams();
            // Notices use the same notice icon for today and earlier days; only knowledge articles
            // switch to a highlighted icon for today.
            if (day != date_day) {
                timeText.setText(date);
                if (itemViewType == TYPE_KNOWLEDGE_ARTICLE) {
                    itemImage.setImageResource(R.drawable.dynamic_article_icon);
                } else {
                    itemImage.setImageResource(R.drawable.dynamic_notice_article_icon);
                }
                if (item.isShow()) {
                    deadlineLayout.setVisibility(View.VISIBLE);
                } else {
                    deadlineLayout.setVisibility(View.GONE);
                }
            } else {
                deadlineLayout.setVisibility(View.GONE);
                timeText.setText(timeStr);
                if (itemViewType == TYPE_KNOWLEDGE_ARTICLE) {
                    itemImage.setImageResource(R.drawable.dynamic_article_icon_highlight);
                } else {
                    itemImage.setImageResource(R.drawable.dynamic_notice_article_icon);
                }
            }
            articleTitleText.setText(item.getTitle());
            articleAbstractText.setText(item.getSubject());
            final String articalUrl = item.getArticalUrl();
            final String imageUrl = item.getPicUrl();
            final String articleTitle = item.getTitle();
            final int articleId = item.getArticleId();
            // 为ImageView设置图片
            // 设置图片长宽大小
            // 设置宽度为屏幕的77%，高度为宽度一半
            int scaleWidth = (int) (0.77 * DisplayUtil.getScreenWidth(context));
            int scaleHeight = (int) (scaleWidth * 0.5);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(scaleWidth, scaleHeight);
            // 设置图片边距
            int margin = (int) DensityUtils.dpToPx(context, 5);
            layoutParams.setMargins(margin, margin, margin, margin);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            articleImage.setLayoutParams(layoutParams);
            // An empty image URL or a failed load shows dynamic_no_pic_url instead of leaving the
            // image blank.
            DisplayImageOptions dio = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.dynamic_no_pic_url)
                    .showImageOnFail(R.drawable.dynamic_no_pic_url).build();
            ImageLoader.getInstance().displayImage(imageUrl, articleImage, dio);
            // The listener captures this row's URL, title, id and view type at bind time, so a
            // click opens the article that was bound, not whichever row was bound last.
            knowledgeStudyLayout.setOnClickListener(new ItemClickListener(articalUrl, articleTitle, articleId, itemViewType));
        }
        return convertView;
    }

    /**
     * 创建一个带有样式的前部分大一些、后部分小一些的字符串
     *
     * @param firstStr  第一部分字符串
     * @param secondStr 第二部分字符串
     * @return 带有样式的CharSequence对象
     */
    private SpannableStringBuilder buildStyledTitle(String firstStr, String secondStr) {
        // Index 6 is fixed, so firstStr must have at least six characters or setSpan throws. With
        // the single caller's six-character title, black covers exactly the title and gray covers
        // exactly secondStr. For example, "账户实时数据" plus "（截止14：00）" keeps the title at full size
        // and black, and shows the suffix at 70% size in gray.
        SpannableStringBuilder championSpan = new SpannableStringBuilder(firstStr);
        // 设置字号占原来的百分之百
        int firstFontSize = 1;
        championSpan.setSpan(new RelativeSizeSpan(firstFontSize), 0, firstStr.length(), Spannable.SPAN_COMPOSING);
        championSpan.setSpan(new ForegroundColorSpan(0xff000000), 0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        championSpan.append(secondStr);
        // 设置字号占原来的百分之七十
        float secondFontSize = 0.7f;
        championSpan.setSpan(new RelativeSizeSpan(secondFontSize), firstStr.length(), championSpan.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 设置颜色为灰色
        championSpan.setSpan(new ForegroundColorSpan(Color.GRAY), 6, championSpan.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return championSpan;
    }

    /**
     * 为账户体检出几个问题创建样式，问题变为红色
     *
     * @param firstStr  字符串
     * @param num       数字
     * @param secondStr 字符串
     * @return 添加html样式的字符串
     */
    private String buildProblemCountHtml(String firstStr, int num, String secondStr) {
        // Builds firstStr, then num wrapped in a #bf0000 font tag, then secondStr. Both strings
        // are inserted as they are, so any markup in them is read by Html.fromHtml.
        StringBuffer html = new StringBuffer(firstStr);
        html.append("<font color=\"#bf0000\">");
        html.append(num).append("</font>");
        html.append(secondStr);
        return html.toString();
    }

    /**
     * 为诊断问题的前部分创建红色
     *
     * @param redItemStr 附加添加html样色的字符串
     * @param itemStr    附件的字符串
     * @return 添加html样式的字符串
     */
    private String buildRedHtml(String redItemStr, String itemStr) {
        // Wraps only redItemStr in the red font tag and appends itemStr plain. For example, "A"
        // and "B" give "<font color=\"#bf0000\">A</font>B". A null argument is appended as the
        // text "null".
        StringBuffer html = new StringBuffer();
        html.append("<font color=\"#bf0000\">");
        html.append(redItemStr).append("</font>");
        html.append(itemStr);
        return html.toString();
    }

    /**
     * 动态条目的点击事件
     */
    public class ItemClickListener implements View.OnClickListener {

        /**
         * Each constructor fills only its own fields; the rest keep 0 or null. With the
         * no-argument constructor, bindType is 0, so a toggle click then logs a report click.
         */
        private int msgId;
        private View view;
        private int bindType;
        private String articleUrl;
        private String articleTitle;
        private int articleId;
        private int itemType;

        /**
         * Used for the top-message row; msgId is sent in the cancel request and written to the
         * log.
         */
        public ItemClickListener(int id, View view) {
            this.msgId = id;
            this.view = view;
        }

        /**
         * Used for article and notice rows. itemType decides which category name and log action
         * onClick uses.
         */
        public ItemClickListener(String articalUrl, String articleTitle, int articleId, int itemType) {
            this.articleUrl = articalUrl;
            this.articleTitle = articleTitle;
            this.articleId = articleId;
            this.itemType = itemType;
        }

        /**
         * bindType holds either a user status (1 login, 2 bind) or a problem flag (1 has
         * problems), depending on which row set it.
         */
        public ItemClickListener(int bindType) {
            this.bindType = bindType;
        }

        public ItemClickListener() {
        }

        @Override
        public void onClick(View v) {
            Intent intent;
            String bindUserName = preferences.getString("baidu_username", null);
            switch (v.getId()) {
                case R.id.account_info_ll:
                    // 记录点击日志
                    DBLogDao.getInstance().saveActionInfo("message", 2, "action_for_account_data", null);
                    intent = new Intent(context, FragmentFactory.get(AccountActivity.class));
                    context.startActivity(intent);
                    break;
                case R.id.tendency_hide_show:
                case R.id.problem_hide_show:
                    // Both values open the same report screen; bindType changes only the logged
                    // action.
                    if (bindType == 1) {
                        DBLogDao.getInstance().saveActionInfo("message", 2, "action_for_exam_problem", null);
                    } else {
                        DBLogDao.getInstance().saveActionInfo("message", 2, "action_for_exam_report", null);
                    }
                    intent = new Intent(context, FragmentFactory.get(ExaminationReportActivity.class));
                    context.startActivity(intent);
                    break;
                case R.id.solve_tendency_problem_all:
                    DBLogDao.getInstance().saveActionInfo("message", 2, "action_for_exam_resolve", null);
                    intent = new Intent(context, FragmentFactory.get(TrusteeshipServiceActivity.class));
                    // The extra prodId 1 is passed to TrusteeshipServiceActivity as its product
                    // id.
                    intent.putExtra("prodId", 1);
                    context.startActivity(intent);
                    break;
                case R.id.not_examination_ll:
                    DBLogDao.getInstance().saveActionInfo("message", 2, "action_for_exam_start", null);
                    // The examination request is asynchronous, so nothing is opened here;
                    // ExaminationStateCallback handles the reply.
                    jumpToExamination();
                    break;
                case R.id.knowledge_study_ll:
                    intent = new Intent(context, FragmentFactory.get(MarketingKnowledgeActivity.class));
                    Bundle bundle = new Bundle();
                    bundle.putString("articleUrl", articleUrl);
                    // Knowledge articles get the category "营销秘籍" and a type of "cms_article".
                    // Notices get "平台公告" and no type extra. Both get the URL and the id.
                    if (itemType == TYPE_KNOWLEDGE_ARTICLE) {
                        DBLogDao.getInstance().saveActionInfo("message", 2, "action_for_view_artical", "artical:"
                                + articleTitle);
                        bundle.putString("categoryName", "营销秘籍");
                        bundle.putString("type", "cms_article");
                    } else {
                        DBLogDao.getInstance().saveActionInfo("message", 2, "action_for_view_notice", "noticeId:"
                                + articleId);
                        bundle.putString("categoryName", "平台公告");
                    }
                    bundle.putInt("id", articleId);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                case R.id.message_top_ll:
                    // 取消置顶
                    MessageItem tempItem = (MessageItem) v.getTag();
                    messageItems.remove(tempItem);
                    notifyDataSetChanged();
                    // 在日志中记录一下
                    DBLogDao.getInstance().saveActionInfo("message", 2, "action_for_cancel_top_msg", "messageId:"
                            + msgId);
                    Map<String, Object> cancelTopParams = new HashMap<String, Object>();
                    cancelTopParams.put("msgId", msgId);
                    // The token goes into both the parameter map and the client call's token
                    // argument. The reply is handled by ScoreRefreshCallback.
                    cancelTopParams.put("token", AppSession.getInstance().getToken());

                    BaseHttpClient.httpGetAsync(ApiUrls.CANCEL_TOP_MESSAGE,
                            AppSession.getInstance().getToken(), cancelTopParams, new ScoreRefreshCallback(this));
                    break;
                case R.id.ll_user_status_all:
                    DBLogDao.getInstance().saveActionInfo("message", 2, "action_for_bind", null);
                    // Both branches and the fall-through log "action_for_bind" first. Only status
                    // 1 or 2 opens a screen.
                    if (bindType == 1) {
                        intent = new Intent(context, FragmentFactory.get(LoginActivity.class));
                        intent.putExtra("loginRequestType", 2);
                        context.startActivity(intent);
                    } else if (bindType == 2) {
                        intent = new Intent(context, FragmentFactory.get(BoundBaiduAccountActivity.class));
                        context.startActivity(intent);
                    }
                    break;
            }
        }
    }

    /**
     * Package-private and not assigned in this class. openExaminationFailed sends whatever it
     * holds at call time, so it must be set before that call or the extra is null.
     */
    String errorMessage;

    /**
     * 请求开始体检接口，结果交给回调处理
     */
    public void jumpToExamination() {
        // 获取APP的包名
        String packageName = context.getPackageName();
        // Starts the examination request and gives the app's package name and this adapter to
        // ExaminationStateCallback, which receives the reply.
        BaseHttpClient.httpGetAsync(ApiUrls.START_EXAMINATION, AppSession.getInstance().getToken(),
                new ExaminationStateCallback(this, packageName));
    }

    /**
     * 打开体检失败界面
     */
    final void openExaminationFailed() {
        // Opens the failure screen with errorMessage as the "error" extra.
        Intent intent = new Intent(context, FragmentFactory.get(ExaminationFailedActivity.class));
        intent.putExtra("error", errorMessage);
        context.startActivity(intent);
    }
}
