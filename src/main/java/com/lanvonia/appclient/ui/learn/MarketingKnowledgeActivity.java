/*
 * Shows one marketing-knowledge article in a WebView and logs how the user views it. initBoot sets
 * up the WebView settings and builds the progress dialog. initData reads the launch Intent,
 * reports the article as read over HTTP, fills the toolbar and the bottom button from extras, and
 * loads articleUrl with a JavaScript bridge attached. The WebViewClient set in initData closes the
 * dialog when the page finishes. onResume, back and home each write a log entry, but only when the
 * "type" extra equals "cms_article".
 */
package com.lanvonia.appclient.ui.learn;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.CustomHttpResponseHandler;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.http.ResponseResultObject;
import com.lanvonia.appclient.http.ResultState;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.showtype.JsBridge;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.widget.FButton;
import com.mirror.android.common.util.FastJsonUtil;
import com.mirror.android.common.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 营销知识堂文章详情页面
 */
@EActivity(R.layout.activity_marketing_knowledge)
public class MarketingKnowledgeActivity extends BaseActivity {
    @ViewById(R.id.wv_article_detail)
    WebView articleWebView;

    @ViewById(R.id.iv_right_only)
    ImageView shareButton;

    @ViewById(R.id.btn_bottom_dart)
    FButton bottomButton;

    /**
     * Built in initBoot. Shown just before loadUrl and dismissed by onPageFinished, so it covers
     * the first page load.
     */
    Dialog progressDialog;

    // 文章id
    int articleId;
    // 文章类型
    String type;
    // 底部显示的按钮是否显示
    private boolean buttonIsShow;
    /**
     * May be null. When it is, initData sets no WebViewClient, shows no dialog and loads nothing.
     */
    String articleUrl;

    String articleTitle;

    /**
     * Comes from the "shareDesp" extra. initData falls back to a fixed sentence when the extra is
     * null or empty.
     */
    String shareDescription;

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        // viewDidLoad is reached from onViewChanged after the views are looked up, so shareButton
        // and bottomButton are non-null here.
        bindClickListeners();
    }

    @Override
    public void initBoot() {
        WebSettings settings = articleWebView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // Turns off the HTML5 application cache. JavaScript is enabled next because the page talks
        // to the "jsObj" bridge added in initData.
        settings.setAppCacheEnabled(false);
        // 打开js支持
        settings.setJavaScriptEnabled(true);
        progressDialog = createProgressBarDialog(this, "加载中...");
    }

    @Override
    public void initData(Intent intent) {
        // -1 marks a missing "id" extra. With -1 no read report is sent, and the log lines record
        // "articleId:-1".
        articleId = intent.getIntExtra("id", -1);
        // 上报已读数据
        if (articleId != -1) {
            // Builds a one-entry JSON object from the id with the value 1. For example, id 42
            // gives {"42":1}.
            reportReadStatus("{\"" + articleId + "\":1}");
        }
        type = intent.getStringExtra("type");
        String title = intent.getStringExtra("categoryName");
        articleTitle = intent.getStringExtra("articleTitle");
        articleUrl = intent.getStringExtra("articleUrl");
        shareDescription = intent.getStringExtra("shareDesp");
        buttonIsShow = intent.getBooleanExtra("buttonIsShow", false);
        setToolbarName(title, null, toolbarClickListener);
        shareButton.setVisibility(View.VISIBLE);
        shareButton.setImageResource(R.drawable.toolbar_share);

        // The extra defaults to false, so the bottom button stays hidden unless the caller asks
        // for it.
        if (buttonIsShow) {
            bottomButton.setVisibility(View.VISIBLE);
        } else {
            bottomButton.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty is true for both null and "", so either case gets the default share
        // text.
        if (TextUtils.isEmpty(shareDescription)) {
            shareDescription = "我在示例APP里发现一篇不错的营销推广秘籍，推荐你也来看看。";
        }

        if (null != articleUrl) {
            // The client is set before loadUrl, so onPageFinished is delivered for this load.
            articleWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    // isShowing is checked so that a second finish callback for the same load does
                    // nothing once the dialog is gone.
                    if (null != progressDialog && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });

            if (null != progressDialog) {
                progressDialog.show();
            }
            // 添加供页面js调用的桥接对象
            articleWebView.addJavascriptInterface(new JsBridge(this), "jsObj");
            articleWebView.loadUrl(articleUrl);
        }
    }

    public OnClickListener toolbarClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };

    private void bindClickListeners() {
        shareButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        bottomButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Posts the read status together with the device id. The response handler only reacts when the
     * returned state is not SUCCESSFUL, and then it shows the server message as a toast.
     */
    private void reportReadStatus(String readStatus) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("readstatus", readStatus);
        map.put("deviceToken", DeviceInfo.getDeviceId());
        BaseHttpClient.httpPostAsync(ApiUrls.ARTICLE_READ_STATUS_URL, map, new CustomHttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                ResponseResultObject responseResutlObject = FastJsonUtil.getObject(response, ResponseResultObject.class);
                if (!responseResutlObject.getState().equals(ResultState.SUCCESSFUL)) {
                    ToastUtils.show(MarketingKnowledgeActivity.this, responseResutlObject.getMessage());
                    return;
                }
            }
        });
    }

    @Override
    public String getName() {
        return "营销知识堂";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // type is null-checked first because the "type" extra may be absent. Only "cms_article"
        // articles are logged, here and in backKeyPressed and homeKeyPressed.
        if (type!=null && type.equals("cms_article")) {
            // The action name differs by event: show, back or home. The detail string is
            // "articleId:" plus the id, for example "articleId:42".
            DBLogDao.getInstance().saveActionInfo("article_detail", 1, "action_for_show", "articleId:" + articleId);
        }
    }

    @Override
    public void backKeyPressed() {
        if (type!=null &&type.equals("cms_article")) {
            DBLogDao.getInstance().saveActionInfo("article_detail", 1, "action_for_back", "articleId:" + articleId);
        }
    }

    @Override
    public void homeKeyPressed() {
        if (type!=null && type.equals("cms_article")) {
            DBLogDao.getInstance().saveActionInfo("article_detail", 1, "action_for_home", "articleId:" + articleId);
        }
    }
}
