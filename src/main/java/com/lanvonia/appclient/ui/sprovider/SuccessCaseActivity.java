/*
 * Shows one success case passed in through the launching intent: the customer logo, loaded by the
 * image loader, along with the customer name, industry, product name and story text.
 * AndroidAnnotations binds the screen's views from activity_success_case. initData expects a
 * SuccessCaseData parcelable under the key successCase.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.sprovider.model.SuccessCaseData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_success_case)
public class SuccessCaseActivity extends BaseActivity {

    @ViewById(R.id.iv_analyst_icon)
    ImageView analystIcon;

    @ViewById(R.id.tv_pay_project)
    TextView payProject;

    @ViewById(R.id.tv_customer_story)
    TextView customerStory;

    @ViewById(R.id.tv_customer_name)
    TextView customerName;

    @ViewById(R.id.tv_customer_industry)
    TextView customerIndustry;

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
    public void initBoot() {
        setupToolbar(0, "成功案例", null);
    }

    @Override
    public void initData(Intent intent) {
        SuccessCaseData successCaseData = intent.getParcelableExtra("successCase");
        // The case's logo path is appended to the image base URL, and the options built below fall
        // back to login_default when that URI is empty or loading fails.
        String imgUrl = ApiUrls.IMAGE_BASE_URL + successCaseData.getCustLogo();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.login_default)
                .showImageOnFail(R.drawable.login_default)
                .build();
        ImageLoader.getInstance().displayImage(imgUrl, analystIcon, options);
        customerName.setText(successCaseData.getCustName());
        customerIndustry.setText(successCaseData.getCustTrade());
        payProject.setText(successCaseData.getProdName());
        customerStory.setText(successCaseData.getSuccessCase());
    }
}
