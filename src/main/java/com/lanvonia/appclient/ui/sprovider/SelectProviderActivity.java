/*
 * Lets the user pick a service provider from a pull-to-refresh list that three drop-down menus
 * narrow by sort order, industry and region. initData reads the product, category product and
 * category id from the intent, and requests the first provider page plus the three option lists.
 * It then creates the list adapter. viewDidLoad wires the item, refresh, menu-item and dismiss
 * listeners. Page requests carry product and category ids with the filter codes, and screen shows
 * plus back and home presses are logged through DBLogDao under provider_list.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.product.adapter.ServiceProviderAdapter;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
import com.lanvonia.appclient.ui.product.model.ProductInfoResponse;
import com.lanvonia.appclient.ui.sprovider.model.BusinessCategoryResponse;
import com.lanvonia.appclient.ui.sprovider.model.RegionResponse;
import com.lanvonia.appclient.ui.sprovider.model.SorterListResponse;
import com.lanvonia.appclient.ui.views.DropDownMenu;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 选择服务商页面
 *
 */
@EActivity(R.layout.activity_select_provider)
public class SelectProviderActivity extends BaseActivity {

    @Override
    public String getName() {
        return "选择服务商";
    }

    // 下拉列表
    @ViewById(R.id.listview_select_provider)
    PullToRefreshListView listView;
    ServiceProviderAdapter providerAdapter;

    LoadingDialog loadingDialog;

    @ViewById(R.id.tv_sort)
    TextView sortView;// 排序框
    @ViewById(R.id.tv_industry)
    TextView industryView;// 行业框
    @ViewById(R.id.tv_zone)
    TextView zoneView;// 区域框
    @ViewById(R.id.ll_sort_service_provider)
    LinearLayout sortLayout;// 排序Layout
    @ViewById(R.id.ll_industry_service_provider)
    LinearLayout industryLayout;// 行业Layout
    @ViewById(R.id.ll_zone_service_provider)
    LinearLayout zoneLayout; // 区域Layout
    @ViewById(R.id.view_head_sort)
    View headView;
    @ViewById(R.id.ll_no_data)
    LinearLayout noDataLayout;
    @ViewById(R.id.iv_prompt_icon)
    ImageView promptIcon;
    @ViewById(R.id.tv_prompt_info)
    TextView promptInfo;


    // 下拉组件
    DropDownMenu sortPopup;
    DropDownMenu industryPopup;
    DropDownMenu zonePopup;

    // 排序
    List<String> sortLabels;
    List<String> sortCodes;
    String selectedSort;
    List<SorterListResponse> sortInfos;

    // 行业
    List<BusinessCategoryResponse> industryInfos;
    List<String> industryLabels;
    List<String> industryCodes;
    String selectedIndustry;

    // 区域
    List<RegionResponse> zoneInfos;
    List<String> zoneLabels;
    List<String> zoneCodes;
    String selectedZone;
    // 服务商列表
    List<CategoryServiceProviderRes> providers;

    /**
     * offset and mode drive begin in getSelectProviderList. mode is 0 until initData sets it to 2.
     */
    int offset = 0;
    int mode;
    private int categoryId;

    // 商品模型
    ProductInfoResponse productInfo;
    private CategoryProductListResponse categoryProduct;

    @Override
    protected void onResume() {
        super.onResume();
        // A show action is logged each time the screen resumes.
        DBLogDao.getInstance().saveActionInfo("provider_list", 1, "action_for_show", null);
    }


    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        initEvent();
    }

    @Override
    public void initBoot() {
        // backListener is a field set during construction, so it already exists here.
        setupToolbar(0, "选择服务商", backListener);

        loadingDialog = new LoadingDialog(this, "加载中...");
        loadingDialog.setCount(1);
        loadingDialog.show();

        // The lists are created before the menus, so each DropDownMenu receives a non-null, still
        // empty label list.
        sortInfos = new ArrayList<SorterListResponse>();
        sortLabels = new ArrayList<String>();
        sortCodes = new ArrayList<String>();

        industryLabels = new ArrayList<String>();
        industryCodes = new ArrayList<String>();

        zoneLabels = new ArrayList<String>();
        zoneCodes = new ArrayList<String>();

        providers = new ArrayList<CategoryServiceProviderRes>();

        sortPopup = new DropDownMenu(this, sortLabels);
        industryPopup = new DropDownMenu(this, industryLabels);
        zonePopup = new DropDownMenu(this, zoneLabels);

        Drawable drawable = getResources().getDrawable(R.drawable.ptr_down_arrow);

        // 设置当前拉动的时候提示信息
        listView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));

        // 设置下拉刷新时的提示信息
        listView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
        listView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pull_refreshing_label));
        // 设置释放操作时的提示信息
        listView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_release_label));
        // 设置加载中的箭头图标
        listView.getLoadingLayoutProxy().setLoadingDrawable(drawable);
    }

    @Override
    public void initData(Intent intent) {
        // getParcelableExtra returns null for a missing extra. A null productInfo makes later
        // requests send prodId 0.
        productInfo = intent.getParcelableExtra("serviceProduct");
        categoryProduct = intent.getParcelableExtra("categoryProduct");
        categoryId = intent.getIntExtra("categoryId", 0);

        // This is sent while mode is still 0, so begin stays 0 and end is 9, matching page 1 under
        // mode 2. All three codes go out as empty strings.
        getSelectProviderList("", "", "", 1);
        // The three option lists are fetched by independent asynchronous requests. Nothing here
        // orders their replies.
        getSortList();
        getIndustryList();
        getZoneList();

        // The adapter is created only after the first request is issued. initEvent calls
        // setOnclickListener on it, so initData must have run before viewDidLoad.
        providerAdapter = new ServiceProviderAdapter(this, true);
        listView.getRefreshableView().setAdapter(providerAdapter);

        // Each menu starts with its first entry selected.
        sortPopup.setSelectedItem(0);
        industryPopup.setSelectedItem(0);
        zonePopup.setSelectedItem(0);

        mode = 2;
    }

    /**
     * 顶部分类菜单点击
     */
    @Click({R.id.ll_sort_service_provider, R.id.ll_industry_service_provider, R.id.ll_zone_service_provider})
    public void onClick(View view) {
        // Each header swaps its text's right icon to the up arrow and opens its own menu anchored
        // to headView.
        switch (view.getId()) {
            case R.id.ll_sort_service_provider:
                sortView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.overview_titel_arrow_grey_up, 0);
                sortPopup.showAsDropDown(headView, 0);
                break;
            case R.id.ll_industry_service_provider:
                industryView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.overview_titel_arrow_grey_up, 0);
                industryPopup.showAsDropDown(headView, 0);
                break;
            case R.id.ll_zone_service_provider:
                zoneView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.overview_titel_arrow_grey_up, 0);
                zonePopup.showAsDropDown(headView, 0);
                break;
            default:
                break;
        }

    }

    /**
     * Field initializers run during construction, before onCreate, so both listeners exist before
     * initBoot and initEvent use them.
     */
    private View.OnClickListener backListener = new BackClickListener(this);

    private View.OnClickListener itemClickListener = new SelectProviderItemClickListener(this);

    /**
     * Every listener receives this activity.
     */
    public void initEvent() {
        // 设置点击下拉条目响应
        providerAdapter.setOnclickListener(itemClickListener);
        listView.setOnRefreshListener(new SelectProviderRefreshListener(this));

        sortPopup.setOnItemClickListener(new FirstFilterItemClickListener(this));
        industryPopup.setOnItemClickListener(new IndustryFilterItemClickListener(this));
        zonePopup.setOnItemClickListener(new RegionFilterItemClickListener(this));

        sortPopup.setOnDismissListener(new FirstFilterDismissListener(this));

        industryPopup.setOnDismissListener(new IndustryFilterDismissListener(this));

        zonePopup.setOnDismissListener(new RegionFilterDismissListener(this));

    }

    /**
     * Builds one page request of ten rows with inclusive bounds. begin comes from the page number
     * when mode is 2, or from offset when mode is 3. For example, mode 2 with page 2 gives begin
     * 10 and end 19; mode 3 with offset 25 and page 4 gives begin 25 and end 39.
     */
    public void getSelectProviderList(final String sorterCode, final String businessCategoryCode, final String regionCode, int curPage) {
        int begin = 0;
        // mode 为 2 时按页码计算起始位置，为 3 时从 offset 开始
        if (mode == 2) {
            begin = (curPage - 1) * 10;
        } else if (mode == 3) {
            begin = offset;
        }
        int end = (curPage * 10) - 1;
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("begin", begin);
        params.put("end", end);

        // Without a product, the request still carries prodId, set to 0.
        if (productInfo != null) {
            params.put("prodId", productInfo.getProdId());
        } else {
            params.put("prodId", 0);
        }
        // Both branches yield categoryId's value, so prodCategoryId is 0 when the intent carried
        // no category.
        if (categoryId != 0) {
            params.put("prodCategoryId", categoryId);
        } else {
            params.put("prodCategoryId", 0);
        }

        // TextUtils.isEmpty is true for null as well as an empty string. A null code is therefore
        // sent as an empty string, and all three filter keys are always present.
        if (!TextUtils.isEmpty(sorterCode)) {
            params.put("sorterCode", sorterCode);
        } else {
            params.put("sorterCode", "");
        }
        if (!TextUtils.isEmpty(businessCategoryCode)) {
            params.put("businessCode", businessCategoryCode);
        } else {
            params.put("businessCode", "");
        }
        if (!TextUtils.isEmpty(regionCode)) {
            params.put("regionCode", regionCode);
        } else {
            params.put("regionCode", "");
        }

        BaseHttpClient.httpGetAsync(ApiUrls.SELECT_PROVIDER_LIST, params, new ProviderListCallback(this));
    }


    public void getSortList() {
        BaseHttpClient.httpGetAsync(ApiUrls.PROVIDER_SORTER_LIST, new SorterCallback(this));

    }

    public void getIndustryList() {
        BaseHttpClient.httpGetAsync(ApiUrls.PROVIDER_BUSINESS_LIST, new BusinessCallback(this));
    }

    public void getZoneList() {
        BaseHttpClient.httpGetAsync(ApiUrls.PROVIDER_REGION_LIST, new RegionCallback(this));
    }

    /**
     * Only logs the back press under provider_list.
     */
    @Override
    public void backKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("provider_list", 1, "action_for_back", null);
    }

    @Override
    public void homeKeyPressed() {
        // Only logs the home press under provider_list.
        DBLogDao.getInstance().saveActionInfo("provider_list", 1, "action_for_home", null);
    }

}
