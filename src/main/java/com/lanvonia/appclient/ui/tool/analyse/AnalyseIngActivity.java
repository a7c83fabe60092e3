/*
 * Analysing screen. It reads the promotion area and site saved by earlier screens, shows progress
 * steps through AnalyseStepAdapter, and sends one trigger request whose response goes to
 * AnalysingStatusCallback. messageHandler is built with this activity at construction, next to the
 * msgStart, msgDone and pollInterval constants and the analysing flag.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.content.Intent;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.tool.analyse.adapter.AnalyseStepAdapter;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.widget.ScrollviewForListview;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 分析中
 */

@EActivity(R.layout.activity_analyse_ing)
public class AnalyseIngActivity extends BaseActivity {

    @ViewById(R.id.peer_analysing_ll)
    LinearLayout analysingLayout;

    @ViewById(R.id.tv_ingText_analyse)
    TextView analysingText;

    @ViewById(R.id.lv_exIng_analyse)
    ScrollviewForListview analysingListView;

    AnalyseStepAdapter analysingAdapter;

    private boolean analysing = true;

    private final int msgStart = 1;

    private final int msgDone = 2;

    private final long pollInterval = 10000l;

    String region;

    String website;

    private PreferenceHelper userPrefs;

    Handler messageHandler = new AnalysingPollHandler(AnalyseIngActivity.this);

    @Override
    public String getName() {
        return "分析师详细";
    }

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
    }

    @Override
    public void initBoot() {
        setupToolbar(0, "分析中", null);
        userPrefs = PreferenceHelper.getInstance();
        analysingAdapter = new AnalyseStepAdapter(this);
    }

    @Override
    public void initData(Intent intent) {
        // AnalyseIndexActivity writes "popularize_area" before opening this screen. Either value
        // is null if it was never stored.
        region = userPrefs.getString("popularize_area", null);
        website = userPrefs.getString("popularize_url", null);
        // The adapter receives its item before it is attached to the list.
        analysingAdapter.setItem(AppSession.getInstance().getExPosition());
        analysingListView.setAdapter(analysingAdapter);
        startAnalysing();
        initEvent();
    }

    public void startAnalysing() {
        Map<String, Object> params = new HashMap<String, Object>();
        try {
            // Only a non-null region is URL-encoded as UTF-8; null is put as is. Every Java
            // platform must support UTF-8, so the catch is not expected to run; if it did, no
            // region key would be sent.
            params.put("region", region == null ? region : URLEncoder.encode(region, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The website is sent unencoded, and isTrigger true goes with every call.
        params.put("website", website);
        params.put("isTrigger", true);
        BaseHttpClient.httpGetAsync(ApiUrls.ANALYSE_TRIGGER_URL, AppSession.getInstance().getToken(), params,
                new AnalysingStatusCallback(AnalyseIngActivity.this));
    }

    public void initEvent() {
    }
}
