/*
 * Sends a service consultation to the server with the stored token. initData copies orderId and
 * spId from the launching intent's extras, and initEvent attaches a submit listener that holds
 * this activity. submitTaskConsultData posts whatever map it is given, with the reply going to
 * ServiceConsultSubmitCallback. showProgress and dismissProgress manage a single, lazily created
 * progress dialog.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.FButton;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 服务咨询页面
 *
 */
@EActivity(R.layout.activity_service_consult)
public class ServiceConsultActivity extends BaseActivity {

    @Override
    public String getName() {
        return "服务咨询";
    }

    private Dialog progressDialog;

    @ViewById(R.id.service_consult_et)
    EditText contentEdit;
    @ViewById(R.id.service_consult_fbtn)
    FButton submitButton;

    private PreferenceHelper prefs;

    String orderId;
    String spId;

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        initEvent();
    }

    @Override
    public void initBoot() {
        setupToolbar(0, "服务咨询", null);
        prefs = PreferenceHelper.getInstance();
    }

    @Override
    public void initData(Intent intent) {
        Bundle extras = intent.getExtras();
        // Without extras, both ids stay null.
        if (extras != null) {
            orderId = extras.getString("orderId");
            spId = extras.getString("spId");
        }
    }

    public void initEvent() {
        submitButton.setOnClickListener(new ServiceConsultSubmitClickListener(this));
    }

    public void submitTaskConsultData(Map<String, Object> urlMap) {
        // If no token is stored, null is passed.
        BaseHttpClient.httpPostAsync(ApiUrls.SERVICE_CONSULT_SUBMIT, prefs.getString("token", null), urlMap, new ServiceConsultSubmitCallback(this));
    }

    final void showProgress() {
        // The dialog is created once and reused until dismissProgress clears it.
        if (progressDialog == null) {
            progressDialog = createProgressBarDialog(this, "提交中...");
        }
        progressDialog.show();
    }

    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the reference makes the next showProgress build a fresh dialog. Calling
            // this when no dialog exists does nothing.
            progressDialog = null;
        }
    }
}
