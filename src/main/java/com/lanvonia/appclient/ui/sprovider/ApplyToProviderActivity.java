/*
 * Form screen for applying to become a service provider, with name, phone and industry fields.
 * After the views are bound, viewDidLoad wires the submit, consult and notice clicks to their
 * listener classes. initData asks the config endpoint for the parameter "app.spapply.url".
 * submitApplyProvider posts a caller-built map to the apply endpoint with SubmitCallback, and
 * isValidPhone, showProgress and dismissProgress are package-visible helpers.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.widget.FButton;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 申请成为服务商
 * 
 */
@EActivity(R.layout.activity_apply_provider)
public class ApplyToProviderActivity extends BaseActivity {

    @ViewById(R.id.et_provider_name)
    EditText providerNameEdit;

    @ViewById(R.id.et_provider_phone)
    EditText providerPhoneEdit;

    @ViewById(R.id.et_provider_industry)
    EditText providerIndustryEdit;

    @ViewById(R.id.tv_provider_apply_notice)
    TextView applyNoticeView;

    @ViewById(R.id.btn_apply_submit)
    FButton submitButton;

    @ViewById(R.id.tv_provider_consult)
    TextView consultView;
    String spApplyUrl;

    /**
     * Created by showProgress, then dismissed and cleared by dismissProgress.
     */
    private Dialog progressDialog;

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
        // initEvent must follow view binding, because its listeners attach to the bound button and
        // text views.
        initEvent();
    }

    @Override
    public String getName() {
        // This screen reports no name.
        return null;
    }

    @Override
    public void initBoot() {
        setToolbarName("申请成为服务商", "request_service_provider", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DBLogDao.getInstance().saveActionInfo("request_service_provider",
                1, "action_for_show", null);
    }

    @Override
    public void initData(Intent intent) {
        loadApplyUrl();
    }

    /**
     * 初始化事件
     */
    public void initEvent() {
        submitButton.setOnClickListener(new SubmitClickListener(this));
        consultView.setOnClickListener(new ConsultClickListener(this));
        applyNoticeView.setOnClickListener(new NoticeClickListener(this));
    }

    public void submitApplyProvider(Map<String, Object> params) {
        // The caller builds the map; the post is asynchronous and SubmitCallback receives the
        // reply.
        BaseHttpClient.httpPostAsync(ApiUrls.APPLY_PROVIDER_URL, params, new SubmitCallback(this));
    }

    private void loadApplyUrl() {
        Map<String, Object> params = new HashMap<>();
        // "para" names the config value to fetch.
        params.put("para", "app.spapply.url");
        BaseHttpClient.httpGetAsync(ApiUrls.CONFIG_PARAM_URL, params, new LoadApplyUrlCallback(this));
    }

    /**
     * 判断手机号码是否合法
     */
    boolean isValidPhone(String phone) {
        // Anchored pattern: "1" then exactly ten digits, 11 in all. "12345678901" passes, while
        // "1234567890" (10 digits) and "+12345678901" fail. A null phone makes matcher throw
        // NullPointerException.
        String validRegex = "^1\\d{10}$";
        Pattern pattern = Pattern.compile(validRegex);
        Matcher m = pattern.matcher(phone);
        // With both anchors, find() matches only the whole string.
        return m.find();
    }

    @Override
    public void homeKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("request_service_provider",
                1, "action_for_home", null);
    }

    @Override
    public void backKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("request_service_provider",
                1, "action_for_back", null);
    }

    /**
     * 显示进度条
     */
    final void showProgress() {
        // A dialog kept from an earlier call is reused instead of built again.
        if (progressDialog == null) {
            progressDialog = createProgressBarDialog(this, "提交中...");
        }
        progressDialog.show();
    }

    /**
     * 隐藏进度条
     */
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes the next showProgress build a fresh dialog.
            progressDialog = null;
        }
    }
}
