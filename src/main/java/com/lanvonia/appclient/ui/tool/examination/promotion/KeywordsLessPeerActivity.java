/*
 * Shows the peer-comparison screen for one examination item. The item number comes from the
 * launching intent, and two asynchronous GET requests go out with the session token: one for site
 * settings and one for the first detail row of that item. Each request is answered by its own
 * callback, which holds this activity. The activity also listens on the default EventBus for
 * Integer site-status events. It registers in initBoot and unregisters in onDestroy, so the bus
 * stops delivering to a finished screen.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.tool.examination.promotion.views.KeywordsLessPeerView;
import com.lanvonia.appclient.widget.DrawLeftButton;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_keywords_less_peer)
public class KeywordsLessPeerActivity extends BaseActivity {

    @ViewById(R.id.loading_pb)
    ProgressBar loadingProgress;
    @ViewById(R.id.content_ll)
    LinearLayout contentLayout;

    @ViewById(R.id.keywords_less_peer_view)
    KeywordsLessPeerView keywordsLessPeerView;
    @ViewById(R.id.keyword_less_peer_tv)
    TextView keywordTextView;
    @ViewById(R.id.phone)
    DrawLeftButton phoneButton;
    @ViewById(R.id.free_ll)
    LinearLayout freeLayout;
    private final int TYPE_NONE = 0;
    private final int TYPE_FIRST = 1;
    private final int TYPE_SECOND = 2;
    private final int TYPE_THIRD = 3;

    /**
     * Item number read from the promotion_qitem extra; it is 0 when the extra is absent, and it is
     * sent as the qitem parameter of the detail request.
     */
    private int promotionQitem;

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
        // Runs once the layout views are bound, so phoneButton is non-null here.
        bindListeners();
    }

    @Override
    public void initBoot() {
        // Registering lets onEvent(Integer) receive every Integer posted to the default bus; it
        // must be balanced by the unregister in onDestroy, or the bus keeps a reference to this
        // activity.
        EventBus.getDefault().register(this);
        setupToolbar(0, "关键词数低于同行", null);
        freeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData(Intent intent) {
        // 获取上个页面传过来的qitem数据
        promotionQitem = intent.getIntExtra("promotion_qitem", 0);
        // 加载网站配置信息
        loadSiteConfig();
        // 加载数据
        loadPeerKeywords();
    }

    private void bindListeners() {
        phoneButton.setOnClickListener(new PhoneClickListener(this));
    }

    /**
     * 加载网站配置信息
     */
    private void loadSiteConfig() {
        Map<String, Object> params = new HashMap<>();
        // Null values keep the region and website keys present in the map while giving them no
        // value; isTrigger goes out as false.
        params.put("region", null);
        params.put("website", null);
        params.put("isTrigger", false);
        BaseHttpClient.httpGetAsync(ApiUrls.WEBSITE_INFO,
                AppSession.getInstance().getToken(), params, new KeywordsLessPeerStatusCallback(this));
    }

    /**
     * 加载同行关键词
     */
    private void loadPeerKeywords() {
        Map<String, Object> params = new HashMap<>();
        // Asks for a single row: page 1 with a page size of 1.
        params.put("pagesize", 1);
        params.put("pagenum", 1);
        params.put("qitem", promotionQitem);
        BaseHttpClient.httpGetAsync(ApiUrls.PROMOTION_DETAIL,
                AppSession.getInstance().getToken(), params, new KeywordsLessPeerCallback(this));
    }

    /**
     * Site status: stays -1 until KeywordsLessPeerStatusCallback or the first Integer event sets
     * it. After that it holds the latest value.
     */
    int eventResult = -1;

    /**
     * EventBus matches this method by its name and parameter type, so any Integer posted while
     * registered overwrites eventResult; posting 2 and then 0 leaves 0.
     */
    public void onEvent(Integer siteStatus) {
        eventResult = siteStatus;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getName() {
        return "关键词数低于同行";
    }
}
