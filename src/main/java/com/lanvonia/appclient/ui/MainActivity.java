/*
 * Hosts the app's four bottom tabs in one activity, showing one fragment at a time, and routes
 * incoming push or link intents to a tab and often to a follow-up screen. initBoot prepares the
 * fragment manager, preference and DAO helpers and subscribes to EventBus. initData then picks the
 * starting tab from the intent's main_tab_position, handles any message_type extra, and starts
 * HTTP loads: config always, user and account data only when the islogin preference is set.
 * selectTab, handleMessageType and startActivityWithLogin share the current intent and the cached
 * fragment fields. Login and logout arrive as EventBus events, and onDestroy unregisters what
 * initBoot registered.
 */
package com.lanvonia.appclient.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.db.dao.imp.MessageRecordDao;
import com.lanvonia.appclient.db.dao.imp.PageDao;
import com.lanvonia.appclient.event.BlankModel;
import com.lanvonia.appclient.event.EmptyModel;
import com.lanvonia.appclient.event.PlainModel;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.listener.LogoutListener;
import com.lanvonia.appclient.netstate.NetWorkUtil;
import com.lanvonia.appclient.service.ExaminationService;
import com.lanvonia.appclient.ui.login.BoundBaiduAccountActivity;
import com.lanvonia.appclient.ui.login.LoginActivity;
import com.lanvonia.appclient.ui.market.MarketFragment;
import com.lanvonia.appclient.ui.market.ReleaseNeedActivity;
import com.lanvonia.appclient.ui.market.model.Category;
import com.lanvonia.appclient.ui.me.MarketingKnowledgeActivity;
import com.lanvonia.appclient.ui.me.MeFragment;
import com.lanvonia.appclient.ui.message.MessageFragment;
import com.lanvonia.appclient.ui.order.OrderActivity;
import com.lanvonia.appclient.ui.product.CateProductProviderListActivity;
import com.lanvonia.appclient.ui.product.CategoryProductDetailsActivity;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.ui.sprovider.ServiceProviderDetailsActivity;
import com.lanvonia.appclient.ui.tool.ToolFragment;
import com.lanvonia.appclient.ui.tool.account.AccountActivity;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseIndexActivity;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseReportActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationIndexActivity;
import com.lanvonia.appclient.ui.tool.examination.ExaminationReportActivity;
import com.lanvonia.appclient.util.DateUtils;
import com.lanvonia.appclient.util.DisplayUtil;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.widget.AlertViewHelper;
import com.easemob.consult.ChatActivity;
import com.mirror.android.common.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity implements LogoutListener {

    @ViewById(R.id.tv_tab_market)
    TextView marketTab;

    @ViewById(R.id.tv_tab_tool)
    TextView toolTab;

    @ViewById(R.id.tv_tab_message)
    TextView messageTab;

    @ViewById(R.id.tv_tab_me)
    TextView meTab;

    @ViewById(R.id.iv_send_dart)
    ImageView sendDartView;

    @ViewById(R.id.iv_red_point)
    ImageView redPointView;

    @ViewById(R.id.ll_bind_baidu_account_prompt)
    LinearLayout bindBaiduPrompt;

    @ViewById(R.id.btn_bind_baidu_account)
    Button bindBaiduButton;

    /**
     * Each tab fragment is cached here once it is found by tag or created; null means the tab has
     * not been added yet, which hideFragments and selectTab rely on.
     */
    private MarketFragment marketFragment; // 营销界面

    private ToolFragment toolFragment; // 工具界面

    private MessageFragment messageFragment; // 消息界面

    private MeFragment meFragment; // 我的界面

    private FragmentManager fragmentManager;

    /**
     * Source of the islogin flag and the token read throughout this class; logoutEvent clears it
     * with clearAllData.
     */
    PreferenceHelper userPrefs;

    private MessageRecordDao messageRecordDao;

    PageDao pageDao;

    /**
     * 是否点击关闭提示
     */
    private boolean bindPromptClosed;

    /**
     * 当前所选tab的位置
     */
    private int selectedTab;

    /**
     * Reset to 0 whenever a login event triggers a data reload; within this class nothing else
     * assigns it.
     */
    int reloadIndex;

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
        // Turns off Umeng's automatic per-activity duration tracking and refreshes its online
        // config parameters.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);
    }

    @Override
    public void initBoot() {
        fragmentManager = getSupportFragmentManager();
        userPrefs = PreferenceHelper.getInstance();
        pageDao = new PageDao(this);
        messageRecordDao = new MessageRecordDao(this);
        // The onEventMainThread methods below receive events only after this registration, which
        // onDestroy undoes.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData(Intent savedInstanceState) {

        // The parameter is the launching Intent despite its name; a missing main_tab_position
        // extra opens the market tab (0). The tab is chosen before handleIntentExtra runs, so a
        // message_type can override it by selecting again.
        selectTab(savedInstanceState.getIntExtra("main_tab_position", 0));

        handleIntentExtra();

        if (!NetWorkUtil.isNetworkConnected(this)) {
            ToastUtil.show(this, "请检查您的网络!");
        }

        // User and account requests send the stored token, so they are made only when logged in;
        // config below is fetched either way.
        if (userPrefs.getBoolean("islogin", false)) {
            loadUserData();
            loadAccountInfo();
        }

        loadConfig();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_feedback:
                // Logs the toolbar tap before opening the chat screen; the result still goes
                // through super so the base class sees the item.
                DBLogDao.getInstance().saveActionInfo("actionbar", 2, "action_for_im", null);
                startActivity(new Intent(this, ChatActivity.class));
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Deselects all four tab labels so selectTab leaves at most one marked; onResume and
     * homeKeyPressed read these selected states to tell the current tab.
     */
    private void clearTabSelection() {
        marketTab.setSelected(false);
        toolTab.setSelected(false);
        messageTab.setSelected(false);
        meTab.setSelected(false);
    }

    /**
     * 底部tab及绑定提示按钮点击事件
     */
    @Click({R.id.tv_tab_market, R.id.tv_tab_tool, R.id.tv_tab_message, R.id.tv_tab_me, R.id.iv_send_dart,
            R.id.iv_close_bind_prompt, R.id.btn_bind_baidu_account})
    void onClick(View view) {
        // Tab clicks log a show action and then switch; positions 0 to 3 mean market, tool,
        // message and me, the same numbering that handleMessageType and main_tab_position use.
        switch (view.getId()) {
            case R.id.tv_tab_market:
                DBLogDao.getInstance().saveActionInfo("home", 1, "action_for_show", null);
                selectTab(0);
                break;
            case R.id.tv_tab_tool:
                DBLogDao.getInstance().saveActionInfo("tool", 1, "action_for_show", null);
                selectTab(1);
                break;
            case R.id.tv_tab_message:
                DBLogDao.getInstance().saveActionInfo("message", 1, "action_for_show", null);
                selectTab(2);
                break;
            case R.id.tv_tab_me:
                DBLogDao.getInstance().saveActionInfo("mine", 1, "action_for_show", null);
                MobclickAgent.onEvent(MainActivity.this, "more");
                selectTab(3);
                break;
            case R.id.iv_send_dart:
                DBLogDao.getInstance().saveActionInfo("tab_dart", 2, "action_for_dart", null);
                // 我要发布页面
                startActivity(FragmentFactory.get(ReleaseNeedActivity.class));
                break;
            case R.id.iv_close_bind_prompt:
                // Closing only hides the prompt and records the choice in bindPromptClosed;
                // logoutEvent resets the flag.
                bindBaiduPrompt.setVisibility(View.INVISIBLE);
                bindPromptClosed = true;
                break;
            case R.id.btn_bind_baidu_account:
                // Binding needs a logged-in user; otherwise the login screen opens with
                // loginRequestType 2.
                if (userPrefs.getBoolean("islogin", false)) {
                    startActivity(FragmentFactory.get(BoundBaiduAccountActivity.class));
                } else {
                    Intent intent = new Intent(this, FragmentFactory.get(LoginActivity.class));
                    intent.putExtra("loginRequestType", 2);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择相应的tab
     */
    private void selectTab(int position) {
        // After storing the position, fragments the FragmentManager may still hold under their
        // tags, for example after the activity is recreated, are recovered first so they are
        // reused instead of being added a second time.
        selectedTab = position;

        clearTabSelection();
        if (marketFragment == null) {
            marketFragment = (MarketFragment) fragmentManager.findFragmentByTag("tab_market");
        }
        if (toolFragment == null) {
            toolFragment = (ToolFragment) fragmentManager.findFragmentByTag("tab_tool");
        }
        if (messageFragment == null) {
            messageFragment = (MessageFragment) fragmentManager.findFragmentByTag("tab_message");
        }
        if (meFragment == null) {
            meFragment = (MeFragment) fragmentManager.findFragmentByTag("tab_me");
        }
        // One transaction hides every known fragment and then shows or adds the chosen one, so the
        // switch lands in a single commit.
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        hideFragments(transaction);
        switch (position) {
            case 0:
                marketTab.setSelected(true);
                // A first visit creates the fragment through FragmentFactory and adds it to
                // fl_content under the same tag looked up above; later visits only show it.
                if (marketFragment == null) {
                    marketFragment = FragmentFactory.getMarketFragment();
                    transaction.add(R.id.fl_content, marketFragment, "tab_market");
                } else {
                    transaction.show(marketFragment);
                }
                setupToolbar("营销");
                setupToolbarMenuItem(new int[]{R.id.action_feedback}, new int[]{R.drawable.toolbar_consult}, new String[]{"咨询或建议"},
                        null);

                // The bind prompt is hidden on the market, tool and me tabs; the message tab
                // leaves its visibility as it was.
                bindBaiduPrompt.setVisibility(View.INVISIBLE);
                break;
            case 1:
                toolTab.setSelected(true);
                if (toolFragment == null) {
                    toolFragment = FragmentFactory.getToolFragment();
                    transaction.add(R.id.fl_content, toolFragment, "tab_tool");
                } else {
                    transaction.show(toolFragment);
                }

                setupToolbar("工具");
                setupToolbarMenuItem(new int[]{R.id.action_feedback}, new int[]{R.drawable.toolbar_consult}, new String[]{"咨询或建议"},
                        null);

                bindBaiduPrompt.setVisibility(View.INVISIBLE);
                break;
            case 2:
                messageTab.setSelected(true);
                if (messageFragment == null) {
                    messageFragment = FragmentFactory.getMessageFragment();
                    transaction.add(R.id.fl_content, messageFragment, "tab_message");
                } else {
                    transaction.show(messageFragment);
                }
                setupToolbar("消息");
                setupToolbarMenuItem(new int[]{R.id.action_feedback}, new int[]{R.drawable.toolbar_consult}, new String[]{"咨询或建议"},
                        null);
                break;
            case 3:
                meTab.setSelected(true);
                if (meFragment == null) {
                    meFragment = FragmentFactory.getMeFragment();
                    transaction.add(R.id.fl_content, meFragment, "tab_me");
                } else {
                    transaction.show(meFragment);
                }
                setupToolbar("我的");
                setupToolbarMenuItem(new int[]{R.id.action_feedback}, new int[]{R.drawable.toolbar_consult}, new String[]{"咨询或建议"},
                        null);

                bindBaiduPrompt.setVisibility(View.INVISIBLE);
                break;
            // A position outside 0 to 3 marks no tab and adds nothing, so every fragment is left
            // hidden after the commit.
            default:
                break;
        }
        // The fragment field is assigned before this commit, so a caller can reach the new
        // fragment right after selectTab even though the transaction is applied asynchronously.
        transaction.commit();
    }


    /**
     * 隐藏所有Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Only cached fragments are hidden; a null one has never been added, so there is nothing
        // to hide.
        if (marketFragment != null) {
            transaction.hide(marketFragment);
        }
        if (toolFragment != null) {
            transaction.hide(toolFragment);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }

    }

    /**
     * 处理新传入的intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent must come first because handleIntentExtra and startActivityWithLogin read
        // getIntent(), not the parameter; without it the old intent's extras would be handled
        // again.
        setIntent(intent);

        handleIntentExtra();
    }

    /**
     * 对intent extra传来的信息进行处理
     */
    private void handleIntentExtra() {
        // An absent or empty message_type does nothing, so ordinary launches keep only the tab
        // chosen in initData.
        String messageType = getIntent().getStringExtra("message_type");
        if (!TextUtils.isEmpty(messageType)) {

            handleMessageType(messageType);

        }
    }

    private void handleMessageType(String messageType) {

        // bundle and jsonObject are both non-null only when the extras JSON string is non-empty.
        // Each case checks bundle before reading jsonObject, and a null bundle is passed to the
        // target screen as it is.
        Bundle bundle = null;
        JSONObject jsonObject = null;
        String extras = getIntent().getStringExtra("extras");
        if (!TextUtils.isEmpty(extras)) {
            bundle = new Bundle();
            jsonObject = JSONObject.parseObject(extras);
        }

        // Each type first selects a tab and most then open a screen through
        // startActivityWithLogin; e.g. cms_article with extras {"cmsId":"12", ...} selects the
        // market tab and opens MarketingKnowledgeActivity with id 12.
        switch (messageType) {
            case "report_account": // 跳转到账户管理界面
                selectTab(1);
                startActivityWithLogin(FragmentFactory.get(AccountActivity.class), null);
                break;
            case "tab_market":
                selectTab(0);
                break;
            case "tab_tool":
                selectTab(1);
                break;
            case "tab_message":
                selectTab(2);
                break;
            case "me":
                selectTab(3);
                break;
            case "examination_ongoing":
                // 选择工具页面并跳入诊断界面
                selectTab(1);
                // selectTab(1) just above assigns toolFragment, from the tag lookup or freshly
                // created, before this check.
                if (toolFragment != null) {
                    toolFragment.jumpToExamination();
                }
                break;
            case "cms_article":
                selectTab(0);
                if (bundle != null) {
                    bundle.putString("articleUrl", (String) jsonObject.get("cmsUrl"));
                    bundle.putString("articleTitle", (String) jsonObject.get("cmsTitle"));
                    bundle.putString("categoryName", (String) jsonObject.get("cmsSubject"));
                    bundle.putString("type", "cms_article");
                    // cmsId is cast to String and then parsed, so it must arrive as a numeric
                    // string in the JSON for this line to succeed.
                    bundle.putInt("id", Integer.parseInt((String) jsonObject.get("cmsId")));
                }
                startActivityWithLogin(FragmentFactory.get(MarketingKnowledgeActivity.class), bundle);
                break;
            case "oms_task":
                selectTab(3);
                if (bundle != null) {
                    // Only spId is forwarded to the provider details screen.
                    bundle.putString("spId", (String) jsonObject.get("spId"));
                }
                startActivityWithLogin(FragmentFactory.get(ServiceProviderDetailsActivity.class), bundle);
                break;
            case "order_status":
                selectTab(3);
                startActivityWithLogin(FragmentFactory.get(OrderActivity.class), null);
                break;
            case "app_notuse":
                selectTab(0);
                break;
            case "app_notct":
                selectTab(1);
                startActivityWithLogin(FragmentFactory.get(ExaminationIndexActivity.class), null);
                break;
            case "app_notpeer":
                selectTab(1);
                startActivityWithLogin(FragmentFactory.get(AnalyseIndexActivity.class), null);
                break;
            case "heresult":
                selectTab(1);
                startActivityWithLogin(FragmentFactory.get(ExaminationReportActivity.class), null);
                break;
            case "peer_report":
                selectTab(1);
                startActivityWithLogin(FragmentFactory.get(AnalyseReportActivity.class), null);
                break;
            case "activity_spinfo":
                selectTab(3);
                // 服务商详情界面
                if (bundle != null) {
                    bundle.putString("spId", (String) jsonObject.get("spId"));
                }
                startActivityWithLogin(FragmentFactory.get(ServiceProviderDetailsActivity.class), bundle);
                break;
            case "activity_prodinfo":
                selectTab(0);
                // 产品详情界面
                if (bundle != null) {
                    // The product is rebuilt from productId and productCode, each copied only when
                    // non-empty, so a missing field leaves that property at the object's default.
                    CategoryProductListResponse categoryProduct = new CategoryProductListResponse();
                    String productId = (String) jsonObject.get("productId");
                    String productCode = (String) jsonObject.get("productCode");
                    if (!TextUtils.isEmpty(productId)) {
                        categoryProduct.setProductId(Integer.parseInt(productId));
                    }
                    if (!TextUtils.isEmpty(productCode)) {
                        categoryProduct.setCode(productCode);
                    }

                    bundle.putParcelable("categoryProduct", categoryProduct);
                }
                startActivityWithLogin(FragmentFactory.get(CategoryProductDetailsActivity.class), bundle);
                break;
            case "activity_prodlist":
                // 分类产品列表界面
                selectTab(0);
                if (bundle != null) {
                    // The category is rebuilt the same way: prodCategoryId is parsed to an int and
                    // the name copied, each only when present.
                    Category category = new Category();
                    String prodCategoryId = (String) jsonObject.get("prodCategoryId");
                    String prodCategoryName = (String) jsonObject.get("prodCategoryName");
                    if (!TextUtils.isEmpty(prodCategoryId)) {
                        category.setProdCategoryId(Integer.parseInt(prodCategoryId));
                    }
                    if (!TextUtils.isEmpty(prodCategoryName)) {
                        category.setName(prodCategoryName);
                    }
                    bundle.putParcelable("category", category);
                }
                startActivityWithLogin(FragmentFactory.get(CateProductProviderListActivity.class), bundle);
                break;
            case "activity_homepage":
                selectTab(0);
                break;
            case "activity_html5":
                selectTab(0);
                if (bundle != null) {
                    // For html5 links shareTitle becomes the article title and html5Title the
                    // category name, unlike cms_article, and shareDesp is passed on as well.
                    bundle.putString("articleUrl", (String) jsonObject.get("html5Url"));
                    bundle.putString("articleTitle", (String) jsonObject.get("shareTitle"));
                    bundle.putString("categoryName", (String) jsonObject.get("html5Title"));
                    bundle.putString("shareDesp", (String) jsonObject.get("shareDesp"));
                }
                startActivityWithLogin(FragmentFactory.get(MarketingKnowledgeActivity.class), bundle);
                break;
            case "fb":
                selectTab(0);
                // 我要发布
                startActivityWithLogin(FragmentFactory.get(ReleaseNeedActivity.class), null);
                break;
            case "im":
                selectTab(0);
                // ChatActivity is passed directly rather than through FragmentFactory.get.
                startActivityWithLogin(ChatActivity.class, null);
                break;
            case "sys_notice":
                selectTab(0);
                if (bundle != null) {
                    bundle.putString("articleUrl", (String) jsonObject.get("cmsUrl"));
                    bundle.putString("categoryName", (String) jsonObject.get("cmsSubject"));
                    // type is set to the message type itself, sys_notice, under the same key
                    // cms_article uses.
                    bundle.putString("type", messageType);
                }
                startActivityWithLogin(FragmentFactory.get(MarketingKnowledgeActivity.class), bundle);
                break;
            // Unknown types are ignored, leaving whatever tab was selected before.
            default:
                break;
        }
    }

    /**
     * Login is enforced only when the current intent carries need_login true. A logged-out user is
     * then sent to LoginActivity with all of this intent's extras in place of the target and its
     * bundle. A logged-in user, or an intent without the flag, opens the target directly.
     */
    private void startActivityWithLogin(Class activityFragment, Bundle bundle) {
        if (getIntent().getBooleanExtra("need_login", false)) {
            if (userPrefs.getBoolean("islogin", false)) {
                startActivity(activityFragment, bundle);
            } else {
                startActivity(FragmentFactory.get(LoginActivity.class), getIntent().getExtras());
            }
        } else {
            startActivity(activityFragment, bundle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Whichever tab label is selected decides which show action is logged on every resume.
        if (marketTab.isSelected()) {
            DBLogDao.getInstance().saveActionInfo("home", 1, "action_for_show", null);
            // app_use_time has three states: 0 means nothing recorded yet, -1 means the rating
            // dialog was already shown, and any other value is the first recorded time in
            // milliseconds.
            long appUseTime = PrefsManager.getInstance().getLong("app_use_time", 0L);

            if (appUseTime == 0) {
                PrefsManager.getInstance().putLong("app_use_time", System.currentTimeMillis()); // 当前时间
            } else if (appUseTime == -1) {
                ;
            } else {
                // E.g. if DateUtils.getDayNum reports 3 days since the stored time, the dialog
                // shows and -1 is stored so no later resume shows it again; 2 days shows nothing
                // and keeps the timestamp.
                int dayNum = DateUtils.getDayNum(System.currentTimeMillis(), appUseTime);
                if (dayNum >= 3) { // 弹出提示
                    showEvaluateDialog();
                    PrefsManager.getInstance().putLong("app_use_time", -1);
                }
            }
        } else if (toolTab.isSelected()) {
            DBLogDao.getInstance().saveActionInfo("tool", 1, "action_for_show", null);
        } else if (messageTab.isSelected()) {
            DBLogDao.getInstance().saveActionInfo("message", 1, "action_for_show", null);
        } else if (meTab.isSelected()) {
            DBLogDao.getInstance().saveActionInfo("mine", 1, "action_for_show", null);
        }
    }


    private void showEvaluateDialog() {
        // Outside touches do not dismiss it, so it closes only through its buttons; each button's
        // listener is given this activity and the dialog.
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.layout_evaluate_dart_lion);
        dialog.setCanceledOnTouchOutside(false);

        dialog.findViewById(R.id.btn_good_evaluate).setOnClickListener(new MainMarketListener(this, dialog));

        dialog.findViewById(R.id.btn_spit).setOnClickListener(new MainChatListener(this, dialog));

        dialog.findViewById(R.id.btn_next_again).setOnClickListener(new DialogDismissListener(this,dialog));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is set to 80% of the screen width on the window's attributes object, e.g. 1080 px
        // gives 864.
        params.width = (int) (DisplayUtil.getScreenWidth(context) * 0.8);
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Records an exit page entry, stops the examination service and turns push off if it is
        // on; the unregister matches initBoot's register.
        pageDao.savePage("退出");
        // 停止诊断服务
        stopService(new Intent(this, ExaminationService.class));

        PushAgent instance = PushAgent.getInstance(context);
        if (instance.isEnabled()) {
            instance.disable();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes MENU, so the hardware key never opens the options menu.
        if (keyCode == KeyEvent.KEYCODE_MENU) {// 拦截MENU按钮
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void logoutEvent() {
        // Reached through the listener callback and through an EmptyModel event. It clears runtime
        // session data and user preferences, stops the examination service, resets the prompt flag
        // and red dot, then posts a PlainModel for other EventBus subscribers.
        AppSession.getInstance().clearRuntimeData();

        pageDao.savePage("退出");

        stopService(new Intent(this, ExaminationService.class));

        userPrefs.clearAllData();

        bindPromptClosed = false;

        redPointView.setVisibility(View.INVISIBLE);

        EventBus.getDefault().post(new PlainModel());
    }

    public void onEventMainThread(BlankModel blankModel) {
        // A BlankModel event reloads user and account data for a logged-in user, resetting
        // reloadIndex first; a logged-out user gets nothing.
        if (userPrefs.getBoolean("islogin", false)) {
            reloadIndex = 0;
            // 获取用户数据
            loadUserData();
            loadAccountInfo();
        }
    }

    public void onEventMainThread(EmptyModel emptyModel) {
        logoutEvent();
    }

    private void loadUserData() {
        // Both user requests send the stored token, passing null when none is stored; each
        // callback is built with this activity.
        BaseHttpClient.httpGetAsync(ApiUrls.USER_DATA, PreferenceHelper.getInstance().getString("token", null),
                new OrderCountCallback(this));
    }

    private void loadConfig() {
        // Config is requested without a token, so it works before login.
        BaseHttpClient.httpGetAsync(ApiUrls.CONFIG, new PfPhoneCallback(this));
    }

    private void loadAccountInfo() {
        BaseHttpClient.httpGetAsync(ApiUrls.ACCOUNT_INFO, PreferenceHelper.getInstance().getString("token", null),
                new NewMsgCountCallback(this));
    }

    @Override
    public String getName() {
        return "主页面";
    }

    @Override
    public void homeKeyPressed() {
        // Logs an action_for_home entry for the tab whose label is selected, matching the show
        // logging in onResume.
        if (marketTab.isSelected()) {
            DBLogDao.getInstance().saveActionInfo("home", 1, "action_for_home", null);
        } else if (toolTab.isSelected()) {
            DBLogDao.getInstance().saveActionInfo("tool", 1, "action_for_home", null);
        } else if (messageTab.isSelected()) {
            DBLogDao.getInstance().saveActionInfo("message", 1, "action_for_home", null);
        } else if (meTab.isSelected()) {
            DBLogDao.getInstance().saveActionInfo("mine", 1, "action_for_home", null);
        }
    }

    @Override
    public void onBackPressed() {
        // The confirm listener is com.lanvonia.appclient.ui.LogoutListener, a different type from
        // the listener.LogoutListener interface this activity implements, hence the fully
        // qualified name.
        AlertViewHelper.showAlertView(this, "提示", "确定退出镖狮?", "确定", new com.lanvonia.appclient.ui.LogoutListener(this), "取消");
    }

    /**
     * Stops a service chosen by action string; setPackage limits the intent to this app's own
     * package.
     */
    final void stopLogService() {
        String packageName = getPackageName();
        Intent intent = new Intent();
        intent.setAction("com.lanvonia.appclient.service.LogService");
        intent.setPackage(packageName);
        stopService(intent);
    }
}
