/*
 * Screen for changing the match type of a set of keywords. It fills the list with four match-way
 * names and reads qitem, the keyword id string and the keyword text from the extras. It attaches a
 * row listener and a confirm listener built with this activity. submitMatchWay sends the ids,
 * match type and qitem as a GET with the session token, and MateWaySubmitCallback handles the
 * reply.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.widget.adapter.HolderAdapter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 调整关键词匹配方式
 */
@EActivity(R.layout.activity_adjust_keyword_mate_way)
public class AdjustKeywordMateWayActivity extends BaseActivity {

    @ViewById(R.id.keywords_tv)
    TextView keywordsText;

    @ViewById(R.id.confrim_mate_way_btn)
    Button confirmButton;

    @ViewById(R.id.mate_way_lv)
    ListView mateWayList;

    private final int matchTypeExact = 1;
    private final int matchTypeCoreContain = 4;
    private final int matchTypeSynonymContain = 5;
    private final int matchTypePreciseContain = 6;

    /**
     * Display names added to the list in this order, so row 0 shows the first name.
     */
    private final String[] matchWayNames = new String[] { "精确匹配", "短语-核心包含", "短语-同义包含", "短语-精确包含" };

    HolderAdapter<String> adapter;

    /**
     * -1 stands for no row picked. Both this field and matchType start there and are not private,
     * so other classes in this package can set them.
     */
    int selectedPosition = -1;
    private int qitem;
    private String keywordIds;
    int matchType = -1;
    Dialog progressDialog;

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        setupListeners();
    }

    @Override
    public void initBoot() {
        setupToolbar(0, "调整关键词匹配方式", null);
        progressDialog = createProgressBarDialog(this, "处理中...");
        // Built only once, so a later initBoot keeps the existing adapter.
        if (adapter == null) {
            adapter = new MateWayAdapter(this, this, R.layout.adapter_mate_way);
        }
    }

    @Override
    public void initData(Intent intent) {
        mateWayList.setAdapter(adapter);
        adapter.addAll(Arrays.asList(matchWayNames));

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            qitem = bundle.getInt("promotion_qitem");
            keywordIds = bundle.getString("promotion_keyword_ids");
            keywordsText.setText(bundle.getString("promotion_keywords"));
        }
    }

    private void setupListeners() {
        confirmButton.setOnClickListener(new MateWaySubmitListener(this));
        mateWayList.setOnItemClickListener(new MateWayItemClickListener(this));
    }

    final void submitMatchWay() {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("keywordIds", keywordIds);
        // Sent as held, so it is -1 if nothing set it before submit.
        param.put("matchType", matchType);
        param.put("qitem", qitem);
        BaseHttpClient.httpGetAsync(ApiUrls.ADJUST_MATCH_TYPE_URL, AppSession.getInstance().getToken(), param,
                new MateWaySubmitCallback(this));
    }

    @Override
    public String getName() {
        return "调整关键词匹配方式";
    }
}
