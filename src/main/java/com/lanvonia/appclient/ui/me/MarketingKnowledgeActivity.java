/*
 * Shows a single article in a WebView with optional sharing. initBoot configures the WebView and
 * builds the progress dialog. initData reads the article fields from the launching intent, reports
 * the article as read when an id is given, and sets up the toolbar. When a URL is present, it
 * installs the page client and the JavaScript bridge before loading the page. The share action and
 * the show, back and home log entries apply only when type is "cms_article".
 */
package com.lanvonia.appclient.ui.me;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.ContractCallback;
import com.mirror.android.common.util.ArrayUtils;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_marketing_knowledge)
public class MarketingKnowledgeActivity extends BaseActivity {

    /**
     * 文章内容视图
     */
    @ViewById(R.id.wv_article_detail)
    WebView webView;
    /**
     * 等待进度条窗口
     */
    Dialog progressDialog;

    /**
     * 文章id
     */
    int articleId;

    /**
     * 文章地址
     */
    private String articleUrl;

    /**
     * 文章标题
     */
    String articleTitle;

    /**
     * 分享摘要
     */
    private String shareDesp;

    /**
     * cms_article 表示营销秘籍 其他表示文章
     */
    String type;

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
        initViews();
    }

    @Override
    public void initBoot() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAppCacheEnabled(false);//WebView自己的缓存机制
        // JavaScript must be enabled for the page to call the "jsObj" bridge that initData adds.
        webSettings.setJavaScriptEnabled(true);
        progressDialog = createProgressBarDialog(this, "加载中...");
    }

    @Override
    public void initData(Intent intent) {
        // -1 marks a missing id, and only a real id triggers the read report.
        articleId = intent.getIntExtra("id", -1);
        if (articleId != -1) {
            // The id becomes a one-entry JSON object sent as the readstatus parameter; for
            // example, id 42 gives {"42":1}.
            markRead("{\"" + articleId + "\":1}");
        }
        type = intent.getStringExtra("type");
        String categoryName = intent.getStringExtra("categoryName");
        articleTitle = intent.getStringExtra("articleTitle");
        articleUrl = intent.getStringExtra("articleUrl");
        shareDesp = intent.getStringExtra("shareDesp");

        setupToolbar(0,categoryName, new MarketingKnowledgeBackListener(this));

        // cms_article表示营销秘籍，其他表示文章

        // 不是营销秘籍不显示分享按钮
        if (type != null && type.equals("cms_article")) {
            // Only "cms_article" gets the share button, and any other type or a missing type shows
            // none.
            setupToolbarMenuItem(new int[]{R.id.action_share}, new int[]{R.drawable.toolbar_share}, null, null);
        }

        if (TextUtils.isEmpty(shareDesp)) {
            // A fixed recommendation text is used when no summary is given, so sharing never sends
            // an empty summary.
            shareDesp = "我在示例APP里发现一篇不错的营销推广秘籍，推荐你也来看看。";
        }
        // With no URL, nothing is loaded and the progress dialog is never shown.
        if (articleUrl != null) {
            webView.setWebViewClient(new MarketingKnowledgeWebViewClient(this));
            if (progressDialog != null) {
                progressDialog.show();
            }
            // 添加WebViewJS的对象
            webView.addJavascriptInterface(new MarketingKnowledgeJsBridge(this), "jsObj");
            // The client and the "jsObj" bridge are attached first, because an interface added
            // with addJavascriptInterface is seen only by pages loaded afterwards.
            webView.loadUrl(articleUrl);
        }

    }

    /**
     * 解析参数
     *
     * @param adinfo
     * @return
     */
    private Map<String, String> parseParams(String adinfo) {
        // Splits text such as "a:1,b:2" into {a=1, b=2}. A piece without exactly one colon, such
        // as "c" or "c:3:4", is dropped, and empty input returns null rather than an empty map.
        Map<String, String> adinfoMap = null;
        if (!TextUtils.isEmpty(adinfo)) {
            String[] adinfos = adinfo.split(",");
            if (!ArrayUtils.isEmpty(adinfos)) {
                adinfoMap = new HashMap<String, String>();
                for (String adinfoStr : adinfos) {
                    String[] keyValues = adinfoStr.split(":");
                    if (keyValues.length == 2) {
                        adinfoMap.put(keyValues[0], keyValues[1]);
                    }
                }
            }
        }
        return adinfoMap;
    }

    /**
     * 解析页面js传来的json参数，不是json时返回null
     */
    final Map<String, Object> parseJsonParams(String jsonString) {
        try {
            // The fastjson object is itself a Map and is returned as is; text that is not JSON
            // yields null instead of an exception.
            return JSON.parseObject(jsonString);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 分享按钮事件
     *
     * @param item
     * @return
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // share
            case R.id.action_share:
                // Shares the title, summary, URL and a capture of the current screen, and the
                // event still goes on to super afterwards.
                ContractCallback.shareFunctionWithUI(this, articleTitle, shareDesp, articleUrl, getScreenBitmap());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
    }

    private void markRead(String articleIds) {
        Map<String, Object> paramet = new HashMap<String, Object>();
        paramet.put("readstatus", articleIds);
        paramet.put("deviceToken", DeviceInfo.getDeviceId());

        BaseHttpClient.httpPostAsync(ApiUrls.ARTICLE_READ_STATUS, paramet, new MarketingKnowledgeCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (type != null && type.equals("cms_article")) {
            // Log entries carry "artical:" followed by the title, and are written only for
            // "cms_article".
            DBLogDao.getInstance().saveActionInfo("artical_detail", 1,"action_for_show", "artical:"+articleTitle);
        }
    }

    @Override
    public void backKeyPressed() {
        if (type != null && type.equals("cms_article")) {
            DBLogDao.getInstance().saveActionInfo("artical_detail", 1, "action_for_back", "artical:"+articleTitle);
        }
    }

    @Override
    public void homeKeyPressed() {

        if (type != null && type.equals("cms_article")) {
            DBLogDao.getInstance().saveActionInfo("artical_detail", 1, "action_for_home", "artical:"+articleTitle);
        }
    }

    @Override
    public String getName() {
        return "营销知识堂";
    }
}
