/*
 * Entry screen for peer analysis. It shows a login or binding prompt based on stored preferences,
 * lets a bound user pick a promotion area, and moves on to the analysing screen. initData shows a
 * loading dialog and posts initMessage to IndexRefreshHandler. loadPopularizeArea reads the saved
 * area and requests index data through IndexDataResponseCallback. goToAnalysing stores the area
 * under "popularize_area", which AnalyseIngActivity reads back. Show, back and home events are
 * logged under "analyse_init".
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.entity.AreaUrlResult;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.views.AnchoredDropDownMenu;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.AlertViewHelper;
import com.lanvonia.appclient.widget.FButton;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 入口
 */

@EActivity(R.layout.activity_analyse_index)
public class AnalyseIndexActivity extends BaseActivity {

    @ViewById(R.id.industry_index_button)
    FButton industryIndexButton;

    @ViewById(R.id.industry_expand_zone)
    TextView industryExpandText;

    @ViewById(R.id.industry_zone_ll)
    LinearLayout industryZoneLayout;

    @ViewById(R.id.industry_iv_tv)
    TextView industryIvText;

    @ViewById(R.id.ll_bind_baidu_account_prompt)
    LinearLayout bindPromptLayout;

    @ViewById(R.id.btn_bind_baidu_account)
    Button bindBaiduButton;

    AnchoredDropDownMenu areaPicker;

    PreferenceHelper userPrefs;

    String popularizeArea;

    LoadingDialog loadingDialog;

    /**
     * The list handed to areaPicker when initBoot builds it.
     */
    List<String> areaList = new ArrayList<String>();

    AreaUrlResult serviceOrder;

    /**
     * Message code that initData sends to the handler.
     */
    private final int initMessage = 1;

    /**
     * Built with this activity at construction time, before any view exists.
     */
    private Handler messageHandler = new IndexRefreshHandler(AnalyseIndexActivity.this);

    @Override
    public String getName() {
        return "分析师详细";
    }

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        // initEvent uses areaPicker, which initBoot creates, so initBoot must have run before this
        // point.
        initEvent();
    }

    @Override
    public void initBoot() {
        setupToolbar(0, "同行分析", new IndexBackClickListener(
                AnalyseIndexActivity.this));
        // Called before userPrefs is assigned, which is why it reads
        // PreferenceHelper.getInstance() directly.
        refreshBindState();
        areaPicker = new AnchoredDropDownMenu(this, areaList, false);
        userPrefs = PreferenceHelper.getInstance();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setSingleCount();
        industryZoneLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Intent intent) {
        loadingDialog.show();
        messageHandler.sendEmptyMessage(initMessage);
    }

    public void initEvent() {

        // 判断 baidu绑定状态
        String baiduName = PreferenceHelper.getInstance().getString("baidu_username", null);
        // The area picker, analyse and submit listeners are attached only when a Baidu username is
        // stored. The bind button always gets a listener, so an unbound user can only log in or
        // bind.
        if (!TextUtils.isEmpty(baiduName)) {
            industryExpandText.setOnClickListener(new AreaDropdownClickListener(this));
            areaPicker.setOnItemClickListener(new AreaItemClickListener(this));
            areaPicker.setOnDismissListener(new AreaDropdownDismissListener(this));
            industryIvText.setOnClickListener(new IndexAnalyseClickListener(this));
            industryIndexButton.setOnClickListener(new IndexSubmitClickListener(this));
        }
        bindBaiduButton.setOnClickListener(new LoginOrBindClickListener(this));
    }

    final void goToAnalysing() {
        // Example: with popularizeArea "X", the area is saved, this screen finishes and the
        // analysing screen opens. With null or "", an alert about server communication is shown
        // instead and the screen stays.
        if (!TextUtils.isEmpty(popularizeArea)) { // 跳转至分析中
            userPrefs.putString("popularize_area", popularizeArea);
            finish();
            startActivity(FragmentFactory.get(AnalyseIngActivity.class));
        } else { // 推广地域为空
            showNetworkError();
        }
    }

    private void showNetworkError() {
        AlertViewHelper.showAlertView(AnalyseIndexActivity.this, "温馨提示", "与百度服务器数据通信异常，请稍后重试", "知道了",
                null);
    }

    final void loadPopularizeArea() {
        // The cached area is loaded before the request is sent, so it is set even if no response
        // arrives.
        popularizeArea = userPrefs.getString("popularize_area", null);
        BaseHttpClient.httpGetAsync(ApiUrls.ANALYSE_INDEX_URL, AppSession.getInstance().getToken(),
                new IndexDataResponseCallback(AnalyseIndexActivity.this));
    }

    private void refreshBindState() {
        // 判断登录状态及 baidu绑定状态
        boolean isLogin = PreferenceHelper.getInstance().getBoolean("islogin", false);
        String baiduName = PreferenceHelper.getInstance().getString("baidu_username", null);
        // Three cases. Logged in and bound hides the prompt with INVISIBLE, which keeps its space.
        // Logged in but unbound shows 立即绑定. Logged out shows 登录并绑定, whatever username is stored.
        if (isLogin) {
            if (!TextUtils.isEmpty(baiduName)) {
                bindPromptLayout.setVisibility(View.INVISIBLE);
            } else {
                bindPromptLayout.setVisibility(View.VISIBLE);
                bindBaiduButton.setText("立即绑定");
            }
        } else {
            bindPromptLayout.setVisibility(View.VISIBLE);
            bindBaiduButton.setText("登录并绑定");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a show action on every resume, not only the first.
        DBLogDao.getInstance().saveActionInfo("analyse_init", 1, "action_for_show", null);
    }

    @Override
    public void backKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("analyse_init", 1, "action_for_back", null);
    }

    @Override
    public void homeKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("analyse_init", 1, "action_for_home", null);
    }
}
