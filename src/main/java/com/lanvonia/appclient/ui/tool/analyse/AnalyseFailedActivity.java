/*
 * Reuses the analyse index layout to show a failure message passed in the "error" intent extra. It
 * hides the index button, the industry zone and the account-binding prompt, so only the message
 * text stays visible.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.widget.FButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 分析失败
 */

@EActivity(R.layout.activity_analyse_index)
public class AnalyseFailedActivity extends BaseActivity {

    @ViewById(R.id.industry_index_button)
    FButton industryIndexButton;

    @ViewById(R.id.info_tv)
    TextView infoText;

    @ViewById(R.id.industry_zone_ll)
    LinearLayout industryZoneLayout;

    @ViewById(R.id.industry_expand_zone)
    TextView industryExpandText;

    @ViewById(R.id.ll_bind_baidu_account_prompt)
    LinearLayout bindPromptLayout;

    private String errorMessage;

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
        setupToolbar(0, "分析失败", null);
        bindPromptLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData(Intent intent) {
        // A missing extra gives null, which TextView displays as empty text.
        errorMessage = intent.getStringExtra("error");
        industryIndexButton.setVisibility(View.GONE);
        infoText.setVisibility(View.VISIBLE);
        infoText.setText(errorMessage);
        industryZoneLayout.setVisibility(View.GONE);
    }

    /**
     * Left empty; this screen attaches no listeners.
     */
    public void initEvent() {
    }
}
