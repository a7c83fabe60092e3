/*
 * Shows a web page in a WebView, with an optional bottom button. initBoot configures the WebView
 * and creates the progress dialog. initData reads the intent extras: when a success case arrives
 * under "proSuccessCaseRes", its detail URL replaces the "url" extra, and back, home and resume
 * events are logged with its caseId. The bottom button is shown only when buttonText is non-empty.
 * If initData ran before initBoot, the progress dialog would not be shown, because initData skips
 * it when it is null.
 */
package com.lanvonia.appclient.ui.login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.learn.model.ProSuccessCaseResponse;
import com.lanvonia.appclient.widget.FButton;
import com.mirror.android.common.util.StringUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_url_link)
public class H5UrlActivity extends BaseActivity {

    /**
     * Assigned by onViewChanged in H5UrlActivity_ before viewDidLoad runs.
     */
    @ViewById(R.id.wv_link_url)
    WebView webView;

    @ViewById(R.id.btn_bottom)
    FButton bottomButton;

    // 等待
    Dialog progressDialog;

    // 链接地址
    private String url;
    private String title;
    private String buttonText;

    // 成功案例的响应
    ProSuccessCaseResponse caseResponse;

    // 标题栏点击监听
    private View.OnClickListener toolbarListener = new ToolbarClickListener(this);

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();

        // The click listener is bound after super.viewDidLoad, and the button is already assigned
        // by this point.
        bindButtonClick();
    }

    @Override
    public void initBoot() {

        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAppCacheEnabled(false);
        // JavaScript is enabled and the app cache is disabled for every page loaded here.
        settings.setJavaScriptEnabled(true);

        progressDialog = createProgressBarDialog(H5UrlActivity.this, "加载中...");
    }

    @Override
    public void initData(Intent intent) {
        // 产品成功案例跳转过来的活动
        caseResponse = intent.getParcelableExtra("proSuccessCaseRes");

        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        buttonText = intent.getStringExtra("buttonText");

        // 设置标题名称
        setToolbarName(title, null, toolbarListener);

        if (!StringUtil.isEmpty(buttonText)) {
            // 设置按钮可见
            bottomButton.setVisibility(View.VISIBLE);
            bottomButton.setText(buttonText);
        } else {
            bottomButton.setVisibility(View.GONE);
        }

        // 加载URL信息
        if (caseResponse != null) {
            // The case URL wins even when it is null, in which case nothing is loaded.
            url = caseResponse.getCaseDetailUrl();
        }

        // With a null URL, no client is set, the dialog stays hidden and the WebView stays blank.
        if (url != null) {
            // The client is installed and the dialog shown before loadUrl, so the client sees the
            // load from its start.
            webView.setWebViewClient(new UrlWebViewClient(this));

            if (progressDialog != null) {
                progressDialog.show();
            }

            webView.loadUrl(url);
        }
    }

    /**
     * Button的点击事件绑定
     */
    private void bindButtonClick() {
        bottomButton.setOnClickListener(new BottomButtonClickListener(this));
    }

    @Override
    public void backKeyPressed() {
        if (caseResponse != null) {
            // Each log entry pairs an action key with "scId:" plus the id, for example "scId:42".
            DBLogDao.getInstance().saveActionInfo("sc_detail", 1,
                    "action_for_back", "scId:" + caseResponse.getCaseId());
        }
    }

    @Override
    public void homeKeyPressed() {
        if (caseResponse != null) {
            DBLogDao.getInstance().saveActionInfo("sc_detail", 1,
                    "action_for_home", "scId:" + caseResponse.getCaseId());
        }
    }

    /**
     * 页面被显示
     */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on the first display and on every return to this screen, so each one
        // writes a separate show entry.
        if (caseResponse != null) {
            DBLogDao.getInstance().saveActionInfo("sc_detail", 1,
                    "action_for_show", "scId:" + caseResponse.getCaseId());
        }
    }


    @Override
    public String getName() {
        return "url跳转页面";
    }
}
