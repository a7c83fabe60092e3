/*
 * Screen for picking a service provider. It loads a paged, pull-to-refresh list of providers for a
 * product and lets the user narrow it with sort, industry and region drop-down menus. initBoot
 * builds the lists and the three menus. initData reads the product from the Intent and requests
 * the three filter lists and the first page. viewDidLoad then attaches listeners to the adapter,
 * the list and the menus. getCategorySelectProvider turns the filter codes and a page number into
 * one request, and ProviderListCallback handles the answer. Resumes and back or home presses are
 * logged through DBLogDao under "provider_list".
 */
package com.lanvonia.appclient.ui.product;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.ui.product.model.ProductInfoResponse;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@EActivity(R.layout.activity_change_provider)
public class CategoryChangeProviderActivity extends BaseActivity{
    /**
     * The adapter stays null until initData creates it.
     */
    com.lanvonia.appclient.ui.product.adapter.ServiceProviderAdapter providerAdapter;
    private View.OnClickListener itemClickListener;
    List<CategoryServiceProviderRes> serviceProviders;
    private Dialog progressDialog;

    //上一层传递过来的可能的ProdId
    private int prodId;
    ProductInfoResponse productInfo;

    @ViewById(R.id.listview_change_provider)
    PullToRefreshListView providerListView;

    @ViewById(R.id.tv_sort)
    TextView sortText;

    @ViewById(R.id.tv_industry)
    TextView industryText;

    @ViewById(R.id.tv_zone)
    TextView zoneText;

    @ViewById(R.id.ll_sort_service_provider)
    LinearLayout sortLayout;

    @ViewById(R.id.ll_industry_service_provider)
    LinearLayout industryLayout;

    @ViewById(R.id.ll_zone_service_provider)
    LinearLayout zoneLayout;

    @ViewById(R.id.view_head_sort)
    View sortHeadView;

    @ViewById(R.id.ll_no_data)
    LinearLayout noDataLayout;

    @ViewById(R.id.iv_prompt_icon)
    ImageView promptIcon;

    @ViewById(R.id.tv_prompt_info)
    TextView promptInfo;


    com.lanvonia.appclient.ui.views.DropDownMenu sortPopup;
    com.lanvonia.appclient.ui.views.DropDownMenu industryPopup;
    com.lanvonia.appclient.ui.views.DropDownMenu zonePopup;

    List<String> sortNames;
    List<String> sortCodes;
    /**
     * These code fields hold the current choice for each filter menu.
     */
    String sortCode;

    List<com.lanvonia.appclient.ui.sprovider.model.SorterListResponse> sortModels;
    List<com.lanvonia.appclient.ui.sprovider.model.BusinessCategoryResponse> industryModels;
    List<com.lanvonia.appclient.ui.sprovider.model.RegionResponse> zoneModels;


    List<String> industryItems;
    List<String> industryNames;
    String industryCode;

    List<String> zoneItems;
    List<String> zoneNames;
    String zoneCode;

    /**
     * Chooses how getCategorySelectProvider finds the first row. Mode 2 counts by page number,
     * mode 3 starts at pageStart, and any other value leaves begin at 0.
     */
    int listMode;
    /**
     * Starting row, used only while listMode is 3.
     */
    int pageStart = 0;

    /**
     * The item click listener is made in the constructor, before any views or data exist, so it is
     * ready when initEvent passes it to the adapter.
     */
    public CategoryChangeProviderActivity(){
        this.itemClickListener = new ProviderSelectClickListener(this);
    }

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
        initEvent();
    }

    @Override
    public void initBoot() {
        // Every list that the menus use is created here, before initData calls setSelectedItem on
        // sortPopup.
        serviceProviders = new ArrayList<CategoryServiceProviderRes>();

        /** 设置自定义标题 */
        setupToolbar(0, "选择服务商",null);

        sortModels = new ArrayList<com.lanvonia.appclient.ui.sprovider.model.SorterListResponse>();

        sortNames = new ArrayList<String>();
        sortCodes = new ArrayList<String>();

        industryItems = new ArrayList<String>();
        industryNames = new ArrayList<String>();

        zoneItems = new ArrayList<String>();
        zoneNames = new ArrayList<String>();

        // The sort menu is built over sortNames, and the industry and region menus over their item
        // lists.
        sortPopup = new com.lanvonia.appclient.ui.views.DropDownMenu(this,sortNames);
        industryPopup = new com.lanvonia.appclient.ui.views.DropDownMenu(this,industryItems);
        zonePopup = new com.lanvonia.appclient.ui.views.DropDownMenu(this,zoneItems);

        Drawable mDrawable = getResources().getDrawable(R.drawable.ptr_down_arrow);

        /** 下拉刷新 */
        providerListView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
        // Labels and the arrow drawable for the pull-to-refresh header.
        providerListView.getLoadingLayoutProxy().setPullLabel(
                getString(R.string.pull_label));
        providerListView.getLoadingLayoutProxy().setRefreshingLabel(
                getString(R.string.pull_refreshing_label));
        providerListView.getLoadingLayoutProxy().setReleaseLabel(
                getString(R.string.pull_release_label));
        providerListView.getLoadingLayoutProxy().setLoadingDrawable(mDrawable);

    }

    @Override
    protected void onResume() {
        super.onResume();
        DBLogDao.getInstance().saveActionInfo("provider_list",1,"action_for_show",null);
    }

    @Override
    public void initData(Intent intent) {
        // When the request is built, a non-zero prodId from the Intent takes precedence over the
        // parcelled product.
        prodId = intent.getIntExtra("prodId",0);
        productInfo = intent.getParcelableExtra("serviceProduct");
        sortPopup.setSelectedItem(0);
        providerAdapter = new com.lanvonia.appclient.ui.product.adapter.ServiceProviderAdapter(this,true);

        // The three filter lists are requested asynchronously and arrive through their own
        // callback objects, apart from the provider list request.
        getSortList();
        getIndustryList();
        getZoneList();

        showProgressDialog();
        // First page with no filters. listMode is still 0 on this call, so begin stays 0, which is
        // also the value page 1 gives in mode 2.
        getCategorySelectProvider("", "", "", 1);
        sortPopup.setSelectedItem(0);
        industryPopup.setSelectedItem(0);
        zonePopup.setSelectedItem(0);

        ((ListView) providerListView.getRefreshableView()).setAdapter(providerAdapter);
        // Later requests count rows by page number.
        listMode =2;
    }

    @Click({R.id.ll_sort_service_provider, R.id.ll_industry_service_provider, R.id.ll_zone_service_provider})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_sort_service_provider:
                // The tab's arrow turns upward while its menu is open. All three menus drop below
                // the same header view, sortHeadView.
                sortText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.overview_titel_arrow_grey_up, 0);
                sortPopup.showAsDropDown(sortHeadView,0);
                break;
            case R.id.ll_industry_service_provider:
                industryText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.overview_titel_arrow_grey_up,0);
                industryPopup.showAsDropDown(sortHeadView,0);
                break;
            case R.id.ll_zone_service_provider:
                zoneText.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.overview_titel_arrow_grey_up,0);
                zonePopup.showAsDropDown(sortHeadView,0);
                break;

        }
    }


    public void initEvent() {
        // This uses providerAdapter and the three menus, so initBoot and initData must have run
        // before it.
        providerAdapter.setOnclickListener(this.itemClickListener);
        providerListView.setOnRefreshListener(new CategoryRefreshListener(this));

        sortPopup.setOnItemClickListener(new SmartFilterItemClickListener(this));
        industryPopup.setOnItemClickListener(new TradeFilterItemClickListener(this));
        zonePopup.setOnItemClickListener(new AreaFilterItemClickListener(this));


        sortPopup.setOnDismissListener(new SmartFilterDismissListener(this));
        industryPopup.setOnDismissListener(new TradeFilterDismissListener(this));
        zonePopup.setOnDismissListener(new AreaFilterDismissListener(this));
    }


    public void getCategorySelectProvider(String sorterCode,
                                          String businessCode, String regionCode, int pageNumber) {
        // 计算分页的起止位置
        int begin = 0;
        int end = 0;
        // Pages hold 10 rows and end is inclusive. In mode 2, page 3 asks for rows 20 to 29. In
        // mode 3 with pageStart 15, page 3 asks for rows 15 to 29.
        if (this.listMode == 2) {
            begin=(pageNumber - 1) *10;
        }else if (this.listMode == 3){
            begin=pageStart;
        }
        end=pageNumber * 10 - 1;


        Map<String, Object> params = new HashMap<String, Object>();
        params.put("begin", begin);
        params.put("end", end);

        // prodId is resolved in order: a non-zero prodId from the Intent is sent as is, otherwise
        // the parcelled product's id, otherwise 0. For example, prodId 0 with a product whose id
        // is 7 sends 7.
        if (prodId == 0 && productInfo == null){
            params.put("prodId", 0);
        }else if (prodId != 0){
            params.put("prodId", prodId);
        }else if (productInfo != null){
            params.put("prodId", productInfo.getProdId());
        }
        // The category id is always sent as 0 from this screen.
        params.put("prodCategoryId", 0);

        // TextUtils.isEmpty is true for both null and an empty string. Each filter code is
        // therefore always sent, as an empty string when unset.
        if(!TextUtils.isEmpty(sorterCode)){
            params.put("sorterCode", sorterCode);
        }else{
            params.put("sorterCode", "");
        }

        if(!TextUtils.isEmpty(businessCode)){
            params.put("businessCode", businessCode);
        }else{
            params.put("businessCode", "");
        }

        if(!TextUtils.isEmpty(regionCode)){
            params.put("regionCode", regionCode);
        }else{
            params.put("regionCode", "");
        }


        // The request is asynchronous, and the list is filled only when ProviderListCallback
        // receives the answer.
        BaseHttpClient.httpGetAsync(ApiUrls.GET_CATEGORY_PROVIDER_LIST, params,
                new ProviderListCallback(this));
    }

    public void getSortList() {
        BaseHttpClient.httpGetAsync(ApiUrls.GET_SORTER_LIST,
                new ChangeProviderSorterCallback(this));
    }

    public void getIndustryList() {
        BaseHttpClient.httpGetAsync(ApiUrls.GET_BUSINESS_LIST,
                new BusinessListCallback(this));
    }

    public void getZoneList() {
        BaseHttpClient.httpGetAsync(ApiUrls.GET_REGION_LIST,
                new RegionListCallback(this));
    }


    final void showProgressDialog() {
        // The dialog is created lazily. dismissProgressDialog drops it, so the next show builds a
        // fresh one.
        if (progressDialog == null) {
            progressDialog = createProgressBarDialog(this, "加载中...");
        }
        progressDialog.show();
    }

    final void dismissProgressDialog() {
        // Does nothing when no dialog is held. The field is cleared so that a later show creates a
        // new dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    public void backKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("provider_list",1,"action_for_back",null);
    }

    @Override
    public void homeKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("provider_list",1,"action_for_home",null);
    }

    @Override
    public String getName() {
        return null;
    }
}
