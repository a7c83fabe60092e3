/*
 * Screen shown after a request is posted, listing recommended products under a header view.
 * initBoot sets the toolbar, creates the list adapter and shows a loading dialog. initData reads
 * the category and product ids from the intent, starts the asynchronous recommendation request,
 * and attaches the header and adapter. The response is handled by CategoryDataCallback, built with
 * this activity.
 */
package com.lanvonia.appclient.ui.market;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.market.model.Category;
import com.lanvonia.appclient.ui.product.adapter.ProductListAdapter;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.lanvonia.appclient.util.PrefsManager;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 发需求成功后的界面
 */
@EActivity(R.layout.activity_release_need_success) public class ReleaseNeedSuccessActivity
    extends BaseActivity {

    //列表
    @ViewById(R.id.lv_release_success) ListView mLvReleaseSuccess;
    //列表头部
    private View headView;

    /**
     * Created in initBoot before initData attaches it to the list, so it is never null when set on
     * the ListView.
     */
    ProductListAdapter adapter;

    private Category category;
    private int productId;

    private int categoryId;

    /**
     * Shown from initBoot with a count of 1 before any data request starts.
     */
    LoadingDialog loadingDialog;

    private View.OnClickListener backClickListener = new SuccessBackClickListener(this);

    @Override @AfterViews protected void viewDidLoad() {
        super.viewDidLoad();
        initEvent();
    }

    @Override public void initBoot() {
        setupToolbar(0, "发布成功", backClickListener);
        adapter = new ProductListAdapter(this);
        loadingDialog = new LoadingDialog(this, "加载中...");
        loadingDialog.setCount(1);
        loadingDialog.show();
    }

    /**
     * Both ids default to 0 when the extras are missing; the request is sent before the adapter is
     * attached.
     */
    @Override public void initData(Intent intent) {
        categoryId = intent.getIntExtra("categoryId", 0);
        productId = intent.getIntExtra("prodId", 0);
        getInterestProdList();
        headView = View.inflate(this, R.layout.release_success_header, null);
        mLvReleaseSuccess.addHeaderView(headView);//须在setAdapter之前调用
        mLvReleaseSuccess.setAdapter(adapter);
    }

    public void initEvent() {
    }

    /**
     * 获取推荐数据
     */
    public void getInterestProdList() {
        Map<String, Object> params = new HashMap<String, Object>();
        String tradeId = PrefsManager.getInstance().getString("business_code", null);
        if (categoryId != 0) {
            params.put("catId", categoryId);
        } else {
            params.put("catId", 0);
        }
        params.put("prodId", productId);
        params.put("tradeId", tradeId);
        BaseHttpClient.httpGetAsync(ApiUrls.INTEREST_PROD_LIST_URL, params, new CategoryDataCallback(this));
    }

    @Override
    public String getName() {
        return "发布成功";
    }
}
