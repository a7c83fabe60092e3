/*
 * Checks the account's keyword bids for prices that look too high and lets the user lower them in
 * one step. initData clears the totals, shows the loading panel and sends an asynchronous GET with
 * the session token. PriceHighStatusCallback and later PriceHighResultCallback are given this
 * activity to act on the replies. applyState switches panels per page state, showErrorTips shows
 * one tip chosen by error code, and fillPriceList rebuilds the keyword rows and their totals.
 * optimizePrices switches to the optimizing state and sends the second request.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.model.KeyPriceRank;
import com.lanvonia.appclient.http.model.QuotaStatus;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.tool.examination.promotion.views.CoinDropView;
import com.lanvonia.appclient.ui.tool.examination.promotion.views.PriceHighItem;
import com.lanvonia.appclient.widget.FButton;
import com.mirror.android.common.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 出价虚高检查页面，可一键优化出价
 * <p>
 * Price too high check page with one-click price optimization
 */

@EActivity(R.layout.price_high)
public class PriceHighActivity extends BaseActivity {

    /**
     * 页面状态
     * <p>
     * Page states
     */
    private static final int STATE_LOADING = 1; // 正在加载 Loading
    private static final int STATE_FAILED = 2; // 加载失败 Failed to load
    private static final int STATE_PARTIAL = 3; // 展示未优化数据 Show unoptimized data

    private static final int STATE_ADJUSTED_ERROR = 4; // 优化失败 Optimization failed
    private static final int STATE_RESULT = 5; // 优化最终结果 The final result of optimization
    private static final int STATE_OPTIMIZING = 6; // 正在优化 Optimizing
    /**
     * applyState has no branch for STATE_CANCELLED, so passing it changes no view.
     */
    private static final int STATE_CANCELLED = 99; // 优化被撤销 The optimization has been revoked.

    /**
     * Toolbar修饰符 依次递增
     * <p>
     * The Toolbar modifier increases in turn
     */
    private static final int TOOLBAR_NONE = 0;
    private static final int TOOLBAR_BACK = 1;
    private static final int TOOLBAR_TITLE = 2;
    private static final int TOOLBAR_ACTION = 3;

    @ViewById(R.id.ll_adjust_price_content)
    LinearLayout adjustPriceContent; // 调价详情LinearLayout
    @ViewById(R.id.tv_adjust_price_before_title)
    TextView beforeTitle; // 一键调价的抬头（开始时显示）
    @ViewById(R.id.tv_adjust_price_after_title)
    TextView afterTitle; // 一键调价后的抬头（调价完成后显示）
    @ViewById(R.id.ll_adjust_price_after_title)
    LinearLayout afterTitleLayout; // 一键调价后的抬头所在的布局
    @ViewById(R.id.fb_adjust_price)
    FButton adjustButton; // 一键调价按钮
    @ViewById(R.id.tv_adjust_price_before_bottom)
    TextView beforeBottomText; // 底文字
    @ViewById(R.id.tv_after_adjust_tips)
    TextView afterTipsText; // 一键调价提示文字（调价完成后显示）
    @ViewById(R.id.ll_after_adjust_tips)
    LinearLayout afterTipsLayout;
    @ViewById(R.id.ll_after_adjust_details)
    LinearLayout afterDetailsLayout;
    @ViewById(R.id.tv_know_detail)
    TextView knowDetailText;

    // Loading Animation
    @ViewById(R.id.ll_loading)
    LinearLayout loadingLayout;
    @ViewById(R.id.tv_loading_title)
    TextView loadingTitle;
    @ViewById(R.id.sfv_animation)
    CoinDropView coinAnimation;

    // Error
    @ViewById(R.id.rl_price_high_error_tips1)
    RelativeLayout errorTips1Layout; // no_keyword 时显示
    @ViewById(R.id.tv_price_high_error_tips2)
    TextView errorTips2Text; // no_balance 时显示
    @ViewById(R.id.tv_price_high_error_tips3)
    TextView errorTips3Text; // other_error 时显示，附营销顾问电话

    // 位于一键调价tips之上的 出价/优化后出价 布局
    @ViewById(R.id.price_high_list_title_ll)
    LinearLayout listTitleLayout;

    /**
     * Both hold the sums of getPrice and getAjprice over the rows last drawn by fillPriceList, and
     * its total row shows them. initData and each non-empty fillPriceList call reset them to zero.
     */
    private double totalPrice;// 出价合计
    private double totalAdjustedPrice;// 优化出价合计

    QuotaStatus analysisResult = null;

    // 短词列表
    List<KeyPriceRank> priceList = new ArrayList<KeyPriceRank>();

    // 主视图逻辑点击处理
    //The main view logic Click processing
    View.OnClickListener clickListener = new PriceHighClickListener(this);

    // 异步消息处理
    Handler handler = new PriceHighHandler(this);

    private static final long DELAY_MILLIS = 3000;
    /**
     * MSG_HIDE_TIPS is the message onDestroy removes from handler.
     */
    private static final int MSG_HIDE_TIPS = 1;
    private static final int MSG_SHOW_TIPS = 2;

    @AfterViews
    @Override
    protected void viewDidLoad() {
        // PriceHighActivity_.onViewChanged calls this after binding every view field.
        // bindClickListeners can therefore rely on the three clickable views being set.
        super.viewDidLoad();

        bindClickListeners();
    }

    @Override
    public void initBoot() {
    }

    @Override
    public void initData(Intent intent) {
        setupToolbar(TOOLBAR_NONE, this.getResources().getString(R.string.price_high), null);

        beforeBottomText.setText(R.string.analyse_process);

        // 清除出价合计和优化后出价合计
        totalPrice = 0.00;
        totalAdjustedPrice = 0.00;

        // 加载出价预警数据
        // Loading offer warning data
        applyState(STATE_LOADING, null, null);
        // The loading panel is made visible before the request goes out, so it stays up until a
        // callback moves the page to another state.
        requestAnalysis();
    }

    /**
     * 控制整个界面的状态
     *
     * @param state   当前的状态
     * @param name    优化结果的抬头
     * @param message 提示文字
     */
    final void applyState(int state, String name, String message) {
        // Each branch changes only the views it names, and all others keep their last visibility.
        // The result therefore depends on earlier states: STATE_LOADING only shows loadingLayout
        // and hides nothing.
        if (state == STATE_LOADING) {
            // 初始
            loadingLayout.setVisibility(View.VISIBLE);
        } else if (state == STATE_FAILED) {
            // 加载失败的页面，显示提示信息
            loadingLayout.setVisibility(View.GONE);
            beforeBottomText.setVisibility(View.VISIBLE);
            // 展示后台返回的错误信息
            if (TextUtils.isEmpty(message)) {
                // A null or empty server message falls back to the failed_info string resource.
                beforeBottomText.setText(R.string.failed_info);
            } else {
                beforeBottomText.setText(message);
            }

        } else if (state == STATE_PARTIAL) {
            // 手动一键优化
            loadingLayout.setVisibility(View.GONE);
            adjustPriceContent.setVisibility(View.VISIBLE);
            adjustButton.setVisibility(View.VISIBLE);
            beforeBottomText.setVisibility(View.VISIBLE);
            beforeBottomText.setText(message);

        } else if (state == STATE_RESULT) {
            // 优化结果
            loadingLayout.setVisibility(View.GONE);
            beforeTitle.setVisibility(View.GONE);
            beforeBottomText.setVisibility(View.GONE);
            adjustButton.setVisibility(View.GONE);
            afterTitleLayout.setVisibility(View.VISIBLE);
            afterTipsLayout.setVisibility(View.VISIBLE);
            afterDetailsLayout.setVisibility(View.VISIBLE);
            knowDetailText.setVisibility(View.VISIBLE);
            adjustPriceContent.setVisibility(View.VISIBLE);
            // An empty name or message keeps the text the title or tips view already shows.
            if (!TextUtils.isEmpty(name)) {
                afterTitle.setText(name);
            }
            if (!TextUtils.isEmpty(message)) {
                afterTipsText.setText(message);
            }
        } else if (state == STATE_ADJUSTED_ERROR) {
            // 优化出现异常时，显示文字提示
            loadingLayout.setVisibility(View.GONE);
            beforeBottomText.setVisibility(View.VISIBLE);
            beforeBottomText.setText(message);
            // The content and the adjust button are shown again after a failed optimization, so
            // the user can press it once more.
            adjustPriceContent.setVisibility(View.VISIBLE);
            adjustButton.setVisibility(View.VISIBLE);
        } else if (state == STATE_OPTIMIZING) {
            // 正在优化
            loadingLayout.setVisibility(View.VISIBLE);
            // The loading title is replaced with fixed "optimizing" text, and no other branch sets
            // it back.
            loadingTitle.setText("优化中，请稍候...");
            // Hiding the list and the adjust button while optimizing means the button cannot be
            // pressed again until a later state shows it.
            adjustPriceContent.setVisibility(View.GONE);
            adjustButton.setVisibility(View.GONE);
            beforeBottomText.setVisibility(View.GONE);
        }
    }

    /**
     * 向服务器发送请求，获取出价预警页面的网络请求
     * <p>
     * Sends a request to the server to obtain a web request for the offer warning page
     */
    final void requestAnalysis() {
        // Returns at once, and PriceHighStatusCallback gets the reply together with this activity.
        BaseHttpClient.httpGetAsync(ApiUrls.PRICE_HIGH_ANALYSIS, AppSession.getInstance().getToken(), new PriceHighStatusCallback(this));
    }

    /**
     * 页面显示异常消息
     * <p>
     * Page display exception message
     */
    protected void showErrorTips(String message) {
        // The loading panel is hidden in every case, but a null or empty message stops here
        // without showing any tip.
        loadingLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(message)) {
            // All three tips are hidden first, so after the match below at most one of them is
            // visible.
            errorTips1Layout.setVisibility(View.GONE);
            errorTips2Text.setVisibility(View.GONE);
            errorTips3Text.setVisibility(View.GONE);

            if ("no_keyword".equals(message)) {
                errorTips1Layout.setVisibility(View.VISIBLE);
                beforeTitle.setVisibility(View.GONE);
                listTitleLayout.setVisibility(View.GONE);
            } else if ("no_balance".equals(message)) {
                errorTips2Text.setVisibility(View.VISIBLE);
                beforeTitle.setVisibility(View.GONE);
                listTitleLayout.setVisibility(View.GONE);
            } else if ("other_error".equals(message)) {
                // The adviser number is read from the preference key "pfphone", with a fixed
                // fallback when it is not stored.
                String adviserPhone = PrefsManager.getInstance().getString("pfphone", "4000-000-000");
                String text = "初步筛查没发现虚高词，您可以进行深度检查，杜绝虚高（仅限付费用户），详细咨询营销顾问：" + adviserPhone;
                SpannableStringBuilder highlightText = new SpannableStringBuilder(text);
                // The colour span covers the last adviserPhone.length() characters, which is
                // exactly the appended number. For example, a 12-character number at the end of a
                // 60-character text colours indexes 48 to 60.
                highlightText.setSpan(new ForegroundColorSpan(Color.parseColor("#ea650c")), text.length() - adviserPhone.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                errorTips3Text.setVisibility(View.VISIBLE);
                errorTips3Text.setText(highlightText);
                // Marked clickable so it takes the shared click listener that bindClickListeners
                // attaches to errorTips3Text.
                errorTips3Text.setClickable(true);
                beforeTitle.setVisibility(View.GONE);
                listTitleLayout.setVisibility(View.GONE);
            } else {
                // Any code other than the three known ones shows a toast instead of a tip.
                ToastUtil.show(this,"出价虚高检查失败！");
                beforeTitle.setVisibility(View.GONE);
                listTitleLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 用来填充一键优化详情列表
     * <p>
     * Used to fill one-click optimization details list
     */
    final void fillPriceList(List<KeyPriceRank> list, int state) {
        // A null or empty list returns at once, leaving the previous rows and totals on screen.
        if (list != null && list.size() > 0) {
            // The old rows and totals are cleared before refilling, so repeated calls neither
            // stack rows nor double the sums.
            adjustPriceContent.removeAllViews();
            totalPrice = 0.00;
            totalAdjustedPrice = 0.00;
            // "#0.00" always gives two decimals and at least one integer digit: 5 becomes "5.00"
            // and 0.5 becomes "0.50".
            DecimalFormat df = new DecimalFormat("#0.00");
            for (int i = 0; i < list.size(); i++) {
                KeyPriceRank info = list.get(i);
                totalPrice += info.getPrice();
                totalAdjustedPrice += info.getAjprice();
                PriceHighItem item = new PriceHighItem(PriceHighActivity.this);
                item.setKeyword(info.getKey());
                item.setCurrentRanking(info.getRank() + "");
                item.setCurrentPrice("\u00a5" + df.format(info.getPrice()));
                item.setAfterJustVisible();
                // The saving percentage is cut toward zero by the int cast. A price of 2.00
                // adjusted to 1.50 gives 0.50 / 2.00 * 100 = 25, shown as "可省25%" in mode 1 or
                // "(省25%)" in mode 2.
                int cut = (int) ((info.getPrice() - info.getAjprice()) / info.getPrice() * 100.0);

                // state here is a list mode, not one of the STATE_ constants. Mode 1 shows the
                // warning list with savings only, mode 2 shows the adjusted price, savings and a
                // total row, and any other value sets no adjusted text.
                if (state == 1) {
                    // 未一键优化时，展现出价预警列表
                    item.setAfterAdjust("可省" + cut + "%");
                    item.setAfterAdjustColor(getResources().getColor(R.color.lanvonia_orange_for_text));
                } else if (state == 2) {
                    // 一键调价后，展现优化后数据
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    String afterafter = "\u00a5" + df.format(info.getAjprice());
                    ssb.append(afterafter);
                    // The grey span covers only the adjusted price. The orange span runs from the
                    // end of the price to the end of the text, so it colours the "(省n%)" line.
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#747e88")), 0,
                            afterafter.length(), Spanned.SPAN_COMPOSING);
                    ssb.append("\n(省" + cut + "%)");
                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ea650c")), afterafter.length(),
                            ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    item.setAfterAdjust(ssb);
                }
                // Rows alternate white at even indexes and light grey at odd indexes.
                if ((i % 2) == 0) {
                    item.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    item.setBackgroundColor(Color.parseColor("#fbfbfb"));
                }
                adjustPriceContent.addView(item);
            }

            if (state == 2) {
                // 一键调价列表最后合计
                PriceHighItem item = new PriceHighItem(PriceHighActivity.this);
                item.setCurrentRanking("共");
                item.setCurrentRankingStyle();
                item.setKeyword("");
                item.setAfterJustVisible();
                item.setCurrentPrice("\u00a5" + df.format(totalPrice));
                item.setCurrentPriceColor(getResources().getColor(R.color.lanvonia_orange_for_text));
                item.setAfterAdjust("\u00a5" + df.format(totalAdjustedPrice));
                item.setAfterAdjustColor(getResources().getColor(R.color.lanvonia_orange_for_text));
                // The total row continues the stripes. With 3 rows at indexes 0 to 2, the total
                // sits at index 3, and the odd size 3 gives it #fbfbfb like the other odd rows.
                if ((list.size() % 2) == 0) {
                    item.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    item.setBackgroundColor(Color.parseColor("#fbfbfb"));
                }
                adjustPriceContent.addView(item);
            }
        }
    }

    /**
     * 事件绑定Button单击事件，实现回调
     * <p>
     * Event binding Button click event, implementation callback
     */
    private void bindClickListeners() {
        // One listener instance serves all three views and receives the clicked view to tell them
        // apart.
        adjustButton.setOnClickListener(clickListener);
        knowDetailText.setOnClickListener(clickListener);
        errorTips3Text.setOnClickListener(clickListener);
    }

    @Override
    public String getName() {
        return "出价虚高页面";
    }

    @Override
    public void onBackPressed() {
        defaultFinish();
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removes any pending MSG_HIDE_TIPS, so it is not handled after the activity is
            // destroyed.
            handler.removeMessages(MSG_HIDE_TIPS);
        }
        super.onDestroy();
    }

    /**
     * 发送优化消息
     * <p>
     * Sending optimization messages
     */
    protected void optimizePrices() {
        // 显示优化中状态，并发送http请求
        applyState(STATE_OPTIMIZING, null, null);
        // PriceHighResultCallback gets the outcome of the optimization request together with this
        // activity.
        BaseHttpClient.httpGetAsync(ApiUrls.PRICE_HIGH_OPTIMIZE, AppSession.getInstance().getToken(), new PriceHighResultCallback(this));
    }
}
