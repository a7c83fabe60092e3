/*
 * Screen with a WebView that, in initData, requests page 1 of ten detail rows for item 3 using the
 * session token; MaliciousClickRiskCallback receives the reply with this activity. The toolbar
 * share action sends a fixed title and description, shareUrl and a screenshot through
 * ContractCallback.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.MenuItem;
import android.webkit.WebView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.util.ContractCallback;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@SuppressLint("SetJavaScriptEnabled")
@EActivity(R.layout.activity_malicious_click_risk)
public class MaliciousClickRiskActivity extends BaseActivity {

    @ViewById(R.id.webview)
    WebView webView;
    Dialog dialog;

    /**
     * Link passed to the share action; it is null until something assigns it.
     */
    String shareUrl;

    @Override
    public void initBoot() {

    }

    @Override
    public void initData(Intent intent) {
        loadRiskPage();
    }

    private void loadRiskPage() {
        Map<String, Object> params = new HashMap<>();
        params.put("pagesize", 10);
        params.put("pagenum", 1);
        // The item number is fixed at 3 here rather than read from the intent.
        params.put("qitem", 3);
        BaseHttpClient.httpGetAsync(ApiUrls.PROMOTION_DETAIL, AppSession.getInstance().getToken(),
                params, new MaliciousClickRiskCallback(this));
    }

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // After sharing, control still reaches super.onOptionsItemSelected, and its return
            // value is what the menu receives.
            case R.id.action_share:
                ContractCallback.shareFunctionWithUI(this, "恶意点击拦截代码安装教程", "由示例公司提供的防范恶意点击的CA代码可帮助您有效阻止恶意点击，并展示出恶意点击的IP，帮助您减少不必要的花费，提升投放效果。", shareUrl, this.getScreenBitmap());
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
