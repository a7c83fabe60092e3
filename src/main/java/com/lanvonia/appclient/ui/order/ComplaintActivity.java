/*
 * Screen where the user submits a complaint about a service provider. The annotated view fields
 * are bound first, then viewDidLoad attaches a ComplaintClickListener to the submit button.
 * initData takes the provider id from the launching intent and pre-fills the phone field from the
 * saved "user_phone" preference. submitComplaintContent posts the given parameter map with the
 * saved token and hands the reply to ComplaintSubmitCallback. showLoading and hideLoading manage a
 * single progress dialog, and isValidPhone checks the phone format.
 */
package com.lanvonia.appclient.ui.order;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.FButton;
import com.mirror.android.common.util.StringUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 投诉页面
 * @ClassName: ComplaintActivity
 * @Description: 投诉页面
 */
@EActivity(R.layout.activity_complaint_provider)
public class ComplaintActivity extends BaseActivity {
    @ViewById(R.id.et_complaint_provider)
    EditText providerEdit;
    @ViewById(R.id.et_complaint_phone)
    EditText phoneEdit;
    @ViewById(R.id.btn_complaint_provider)
    FButton submitButton;


    //服务提供商的Id
    String spId;

    //请求服务器的Dialog
    private Dialog progressDialog;
    /**
     * Set in initBoot; initData and submitComplaintContent both read it, so initBoot has to run
     * before either of them.
     */
    private PreferenceHelper preferences;

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        initEvent();
    }

    @Override
    public void initBoot() {
        setupToolbar(0, "提交投诉内容", null);
        preferences = PreferenceHelper.getInstance();
    }

    @Override
    public void initData(Intent intent) {
        //获取Intent传递的数据
        spId = intent.getStringExtra("spId");
        //获取存储在本地的手机号码
        String phone = preferences.getString("user_phone", null);
        // Only a non-empty saved number overwrites the field; otherwise the field keeps what the
        // layout gives it.
        if (!StringUtils.isEmpty(phone)) {
            phoneEdit.setText(phone);
        }
    }

    @Override
    public String getName() {
        return "投诉";
    }

    public void initEvent() {
        submitButton.setOnClickListener(new ComplaintClickListener(this));
    }

    /**
     * 提交投诉内容
     */
    public void submitComplaintContent(Map<String, Object> parma) {
        //提交数据到服务器
        String requestUrl = ApiUrls.COMPLAINT_SUBMIT_URL;
        String token = preferences.getString("token", null);
        // The token is null when none has been saved, and it is passed on unchanged.
        BaseHttpClient.httpPostAsync(requestUrl, token, parma, new ComplaintSubmitCallback(this));
    }

    /**
     * 展示网络请求Dailog
     */
    final void showLoading() {
        // Reuses the existing dialog if there is one, so repeated calls do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = createProgressBarDialog(this, "提交中...");
        }
        progressDialog.show();
    }

    /**
     * 隐藏网络请求dailog
     */
    final void hideLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared after dismissing so that the next showLoading builds a fresh dialog rather
            // than reusing a dismissed one.
            progressDialog = null;
        }
    }

    /**
     * 是否是正确的手机号码
     *
     * @param phone 需要验证的手机号码
     * @return 验证结果
     */
    boolean isValidPhone(String phone) {
        //正则表达式验证手机号码格式
        Pattern p = Pattern.compile("^1\\d{10}$");
        // The pattern is anchored at both ends, so the whole string must be a 1 followed by
        // exactly ten digits: 12345678901 matches, while 1234567890 (ten digits) and 23456789012
        // do not.
        Matcher m = p.matcher(phone);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }
}
