/*
 * Shows a service provider's company introduction: initData takes the "companyIntroduction" string
 * extra from the launching intent and puts it into the bound text view, under a toolbar with a
 * fixed title.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.content.Intent;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 服务商公司介绍页面
 */
@EActivity(R.layout.activity_company_introduction)
public class CompanyIntroductionActivity extends BaseActivity {

    @Override
    public String getName() {
        return null;
    }

    @ViewById(R.id.tv_company_introduction)
    TextView introductionText;

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();

    }

    @Override
    public void initBoot() {
        setupToolbar(0, "公司介绍", null);

    }

    @Override
    public void initData(Intent intent) {
        // A missing extra yields null, which TextView shows as empty text. introductionText must
        // already be bound when this runs.
        String introduction = intent.getStringExtra("companyIntroduction");
        introductionText.setText(introduction);
    }
}
