/*
 * Lists the targets and extra services of a custom service in a ListView. initData takes a
 * PersonalInfo parcel from the "personalInfo" intent extra and hands both of its lists to a
 * ServiceDetailAdapter set on listView.
 */
package com.lanvonia.appclient.ui.order;

import android.content.Intent;
import android.widget.ListView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.order.adapter.ServiceDetailAdapter;
import com.lanvonia.appclient.ui.product.model.MoreService;
import com.lanvonia.appclient.ui.product.model.PersonalInfo;
import com.lanvonia.appclient.ui.product.model.Target;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EActivity(R.layout.activity_personal_service_detail)
public class PersonalServiceDetailActivity extends BaseActivity {
    @ViewById(R.id.lv_personal_service_detail) ListView listView;
    private ServiceDetailAdapter adapter;

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
    }

    @Override
    public void initBoot() {
        // The toolbar title is the same text that getName returns.
        setupToolbar(0, "自定义服务详情", null);
    }

    @Override
    public void initData(Intent params) {
        // The extra is required: without it personalInfo is null and the next line throws a
        // NullPointerException.
        PersonalInfo personalInfo = params.getParcelableExtra("personalInfo");
        List<Target> targets = personalInfo.getTarget();
        List<MoreService> moreServices = personalInfo.getMoreService();
        // The adapter receives the two lists exactly as PersonalInfo returns them.
        adapter = new ServiceDetailAdapter(this, targets, moreServices);
        listView.setAdapter(adapter);
    }

    @Override
    public String getName() {
        return "自定义服务详情";
    }
}
