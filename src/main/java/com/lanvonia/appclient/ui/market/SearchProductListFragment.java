/*
 * Shows paged product results for the word passed in the "searchWord" argument. afterViews runs
 * initBoot, initData and initEvent in that order. initBoot reads the argument, initData sets up
 * the adapter and requests the first page, and initEvent attaches the refresh and contact-form
 * listeners. Requests go out asynchronously, and SearchProductListCallback handles replies.
 */
package com.lanvonia.appclient.ui.market;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.product.adapter.ProductListAdapter;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.widget.FButton;
import com.wj.refresh.PullRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 搜索产品列表
 */
@EFragment(R.layout.fragment_product_list_search)
public class SearchProductListFragment extends BaseFragment {
    @ViewById(R.id.lv_search_result_product)
    ListView resultListView;
    @ViewById(R.id.prl_search_result_product)
    PullRefreshLayout refreshLayout;

    @ViewById(R.id.ll_search_result_no_data)
    LinearLayout noDataLayout;
    @ViewById(R.id.et_no_data)
    EditText noDataEditText;
    @ViewById(R.id.ll_call_search)
    LinearLayout callSearchLayout;
    @ViewById(R.id.btn_submit)
    FButton submitButton;

    List<CategoryProductListResponse> productList;
    private PreferenceHelper preferences;

    ProductListAdapter productAdapter;
    public static String sourceTag = "search_product_list";
    /**
     * Selects how getProductListHot computes begin: 2 pages by ten from the page number, 3 starts
     * at loadOffset, and anything else starts at 0. It stays 0 until the first request has been
     * sent.
     */
    int loadMode;
    int loadOffset = 0;
    private Dialog progressDialog;
    String searchWord;

    @AfterViews
    void afterViews() {
        initBoot();
        initData();
        initEvent();
    }

    @Override
    public void initBoot() {
        preferences = PreferenceHelper.getInstance();
        productList = new ArrayList<CategoryProductListResponse>();

        // getArguments must be non-null here; SearchActivity sets a bundle before adding the
        // fragment.
        searchWord = getArguments().getString("searchWord");
    }

    @Override
    public void initData() {
        productAdapter = new ProductListAdapter(getActivity());
        String phone = PreferenceHelper.getInstance().getString("user_phone", null);
        if (!TextUtils.isEmpty(phone)) {
            noDataEditText.setText(phone);
        }
        resultListView.setAdapter(productAdapter);

        showProgressDialog();
        // The first page is requested while loadMode is still 0, so begin is 0. Setting 2
        // afterwards makes later pages use the page arithmetic.
        getProductListHot(1);
        loadMode = 2;
    }


    public void initEvent() {
        refreshLayout.setOnRefreshListener(new ProductRefreshListener(this));
        callSearchLayout.setOnClickListener(new ProductCallSearchClickListener(this));

        submitButton.setOnClickListener(new ProductSubmitClickListener(this));

    }

    /**
     * Sets end = page*10-1 and picks begin by loadMode. Mode 2, page 3 gives 20 and 29. Mode 3
     * with loadOffset 15, page 2 gives 15 and 19. Otherwise begin is 0, so page 2 gives 0 and 19.
     * The token comes from preferences when "islogin" is set, otherwise from AppSession.
     */
    public void getProductListHot(int page) {
        int begin = 0;
        if (loadMode == 2) {
            begin = (page - 1) * 10;
        } else if (loadMode == 3) {
            begin = loadOffset;
        }
        int end = page * 10 - 1;
        PrefsManager appPrefs = PrefsManager.getInstance();
        String businessCode = appPrefs.getString("business_code", null);
        //获取登陆凭证 token
        String token = preferences.getBoolean("islogin", false) ? preferences.getString("token", null) : AppSession.getInstance().getToken();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("prodCategoryId", 0);
        params.put("begin", begin);
        params.put("end", end);
        params.put("tradeId", businessCode);
        params.put("prodType", "2");
        params.put("deviceToken", DeviceInfo.getDeviceId());
        try {
            // The word is sent URL-encoded as UTF-8. Every Java platform must support UTF-8, so
            // the catch is not expected to run.
            params.put("searchWord", URLEncoder.encode(searchWord, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("token", token);
        BaseHttpClient.httpGetAsync(ApiUrls.PRODUCT_LIST, params, new SearchProductListCallback(this));
    }

    private void showProgressDialog() {
        if (progressDialog == null) progressDialog = createProgressBarDialog(getActivity(), "加载中...");
        progressDialog.show();
    }

    /**
     * Nulling the dialog makes showProgressDialog build a new one next time.
     */
    final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * True only for 11 digits starting with 1, the same check as in SearchActivity.
     */
    final boolean isValidPhone(String phone) {
        String regex = "^1\\d{10}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(phone);
        return m.find();
    }

    @Override
    public String getName() {
        return null;
    }
}
