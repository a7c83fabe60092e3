/*
 * Shows a web page in a WebView under a toolbar title, with a share icon and a bottom button.
 * initBoot reveals the share icon and configures the WebView. initData reads the "title" and "url"
 * extras and loads the page only when a url is present. Both buttons get listener objects that
 * hold this activity. showProgress and hideProgress are package-visible and manage a single
 * loading dialog.
 */
package com.lanvonia.appclient.ui.showtype;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_questions_h5)
public class QuestionsH5Activity extends BaseActivity {

    @ViewById(R.id.wv_questions)
    WebView webView;
    @ViewById(R.id.iv_right_only)
    ImageView shareImage;
    @ViewById(R.id.btn_bottom_dart)
    FButton bottomDartButton;
    /**
     * Null until the first showProgress call. hideProgress dismisses it and clears the field, so
     * the next show builds a new dialog.
     */
    private Dialog progressDialog;
    String url;

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
        // 各种事件
        bindListeners();
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public void initBoot() {
        shareImage.setVisibility(View.VISIBLE);
        shareImage.setImageResource(R.drawable.toolbar_share);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAppCacheEnabled(false);
        // Scripts must be enabled for the page to reach the "jsObj" bridge that initData
        // registers.
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    public void initData(Intent intent) {
        String title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        setToolbarName(title, null, null);
        // A missing or empty url leaves the WebView blank with no client or bridge attached,
        // although the toolbar title is still set.
        if (!TextUtils.isEmpty(url)) {
            // The client and the bridge are set before loadUrl, so the first load already uses
            // both.
            webView.setWebViewClient(new QuestionsWebViewClient(this));
            webView.addJavascriptInterface(new JsBridge(this), "jsObj");
            webView.loadUrl(url);
        }
    }

    private void bindListeners() {
        shareImage.setOnClickListener(new ShareClickListener(this));
        bottomDartButton.setOnClickListener(new DartClickListener(this));
    }

    final void showProgress() {
        // Repeated calls without a hide reuse and re-show the same dialog.
        if (progressDialog == null) {
            progressDialog = createProgressBarDialog(this, "加载中...");
        }
        progressDialog.show();
    }

    final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
