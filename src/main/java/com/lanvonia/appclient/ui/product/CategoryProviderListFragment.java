/*
 * Lists service providers for one category, with three drop-down filters: sort, industry and zone.
 * initData reads categoryId, shows the loading dialog and requests the first page, then fetches
 * the three filter lists, each through BaseHttpClient.httpGetAsync with a callback given this
 * fragment. Tapping a filter bar opens its DropDownMenu, and the item-click and dismiss listeners
 * are attached in initEvent. The name and code lists, selected codes, paging fields and loading
 * dialog are fields that the callbacks and listeners receive through this fragment.
 */
package com.lanvonia.appclient.ui.product;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.product.adapter.ServiceProviderAdapter;
import com.lanvonia.appclient.ui.sprovider.model.BusinessCategoryResponse;
import com.lanvonia.appclient.ui.sprovider.model.RegionResponse;
import com.lanvonia.appclient.ui.sprovider.model.SorterListResponse;
import com.lanvonia.appclient.ui.views.DropDownMenu;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Create through CategoryProviderListFragment_.builder(); that subclass binds the views, wires the
 * three filter bars to onClick and then calls onAfterViews.
 */
@EFragment(R.layout.fragment_category_provider_list)
public class CategoryProviderListFragment extends BaseFragment {
    @ViewById(R.id.prl_category_provider_list)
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
    View headSortView;

    @ViewById(R.id.ll_no_data)
    LinearLayout noDataLayout;

    @ViewById(R.id.tv_prompt_info)
    TextView promptText;

    ServiceProviderAdapter providerAdapter;

    DropDownMenu sortPopup;
    DropDownMenu industryPopup;
    DropDownMenu zonePopup;
    List<SorterListResponse> sorters;

    /**
     * Display names and codes for the sort menu; sortNames is the list passed to sortPopup in
     * initBoot.
     */
    List<String> sortNames;
    List<String> sortCodes;
    String selectedSortCode;

    List<BusinessCategoryResponse> providerIndustries;
    List<String> industryNames;
    List<String> industryCodes;
    String selectedIndustryCode;

    List<RegionResponse> providerZones;
    List<String> zoneNames;
    List<String> zoneCodes;
    String selectedZoneCode;
    private Dialog loadingDialog;
    /**
     * Stays 0 until initData finishes, then becomes 2; a value of 3 makes getCategoryProviderList
     * start at pageOffset instead of the page-based index.
     */
    int loadMode;
    /**
     * Read from the categoryId argument; 0, the default, is sent as prodCategoryId 0.
     */
    private int categoryId;
    int pageOffset = 0;

    /**
     * initBoot must run before initData, which uses the menus and lists it creates, and initEvent
     * needs those menus as well.
     */
    @AfterViews
    void onAfterViews() {
        initBoot();
        initData();
        initEvent();
    }

    @Override
    public void initBoot() {
        sorters = new ArrayList<>();
        sortNames = new ArrayList<>();
        sortCodes = new ArrayList<>();
        industryNames = new ArrayList<>();
        industryCodes = new ArrayList<>();
        zoneNames = new ArrayList<>();
        zoneCodes = new ArrayList<>();

        // Each menu gets its name list at construction, so the lists must be created first.
        sortPopup = new DropDownMenu(getActivity(), sortNames);
        industryPopup = new DropDownMenu(getActivity(), industryNames);
        zonePopup = new DropDownMenu(getActivity(), zoneNames);

        Drawable proxy = getResources().getDrawable(R.drawable.ptr_down_arrow);
        providerListView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
        providerListView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
        providerListView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pull_refreshing_label));
        providerListView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_release_label));
        providerListView.getLoadingLayoutProxy().setLoadingDrawable(proxy);
    }

    @Override
    public void initData() {
        categoryId = getArguments().getInt("categoryId", 0);

        providerAdapter = new ServiceProviderAdapter(getActivity(), false);
        providerListView.setAdapter(providerAdapter);
        showLoading();
        // loadMode is still 0 here, so this first request asks for items 0..9 with every filter
        // code empty.
        getCategoryProviderList("", "", "", 1);

        getSortList();
        getIndustryList();
        getZoneList();

        sortPopup.setSelectedItem(0);
        industryPopup.setSelectedItem(0);
        zonePopup.setSelectedItem(0);
        // Later page requests derive their begin index from the page number.
        loadMode = 2;
    }

    @Click({R.id.ll_sort_service_provider, R.id.ll_industry_service_provider,
            R.id.ll_zone_service_provider})
    public void onClick(View view) {
        // Each case turns that bar's arrow to the up icon and opens its menu below headSortView.
        switch (view.getId()) {
            case R.id.ll_sort_service_provider:
                sortText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.overview_titel_arrow_grey_up, 0);
                sortPopup.showAsDropDown(headSortView, 0);
                break;
            case R.id.ll_industry_service_provider:
                industryText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.overview_titel_arrow_grey_up, 0);
                industryPopup.showAsDropDown(headSortView, 0);
                break;
            case R.id.ll_zone_service_provider:
                zoneText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.overview_titel_arrow_grey_up, 0);
                zonePopup.showAsDropDown(headSortView, 0);
                break;
        }
    }

    public void initEvent() {
        providerListView.setOnRefreshListener(new ProviderRefreshListener(this));

        sortPopup.setOnItemClickListener(new ProviderSmartFilterItemListener(this));
        industryPopup.setOnItemClickListener(new ProviderTradeFilterItemListener(this));
        zonePopup.setOnItemClickListener(new ProviderAreaFilterItemListener(this));

        sortPopup.setOnDismissListener(new ProviderSortDismissListener(this));
        industryPopup.setOnDismissListener(new ProviderIndustryDismissListener(this));
        zonePopup.setOnDismissListener(new ProviderZoneDismissListener(this));
    }

    /**
     * pageBegin is a one-based page number. With loadMode 2, page 2 gives begin 10 and end 19;
     * with loadMode 3 and pageOffset 15, page 2 gives 15..19; any other mode starts at 0. Null or
     * empty codes are sent as empty strings, and prodId is always 0.
     */
    public void getCategoryProviderList(String sorterCode, String businessCode, String regionCode,
                                        int pageBegin) {
        int iBegin = 0;
        if (loadMode == 2) {
            iBegin = (pageBegin - 1) * 10;
        } else if (loadMode == 3) {
            iBegin = pageOffset;
        }
        int iEnd = pageBegin * 10 - 1;
        Map<String, Object> params = new HashMap<>();
        params.put("begin", iBegin);
        params.put("end", iEnd);
        params.put("prodId", 0);
        if (categoryId != 0) {
            params.put("prodCategoryId", categoryId);
        } else {
            params.put("prodCategoryId", 0);
        }
        if (!TextUtils.isEmpty(sorterCode)) {
            params.put("sorterCode", sorterCode);
        } else {
            params.put("sorterCode", "");
        }
        if (!TextUtils.isEmpty(businessCode)) {
            params.put("businessCode", businessCode);
        } else {
            params.put("businessCode", "");
        }

        if (!TextUtils.isEmpty(regionCode)) {
            params.put("regionCode", regionCode);
        } else {
            params.put("regionCode", "");
        }
        BaseHttpClient.httpGetAsync(ApiUrls.CATEGORY_PROVIDER_LIST, params, new ProviderListResponseCallback(this));
    }

    /**
     * The sorter, industry and region lists are fetched without parameters; their callbacks
     * receive this fragment.
     */
    public void getSortList() {
        BaseHttpClient.httpGetAsync(ApiUrls.SORTER_LIST, new SorterListCallback(this));
    }

    public void getIndustryList() {
        BaseHttpClient.httpGetAsync(ApiUrls.INDUSTRY_LIST, new ProviderBusinessCallback(this));
    }

    public void getZoneList() {
        BaseHttpClient.httpGetAsync(ApiUrls.REGION_LIST, new ProviderRegionCallback(this));
    }

    /**
     * Reuses an existing dialog or creates one with a loading message, then shows it either way.
     */
    final void showLoading() {
        if (null == loadingDialog) {
            loadingDialog = createProgressBarDialog(getActivity(), "加载中...");
            loadingDialog.show();
        } else {
            loadingDialog.show();
        }
    }

    final void hideLoading() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            // Clearing the reference makes the next showLoading create a new dialog.
            loadingDialog = null;
        }
    }

    @Override
    public String getName() {
        return null;
    }
}
