/*
 * Shows the service providers that match a search word passed in through the fragment arguments,
 * one page of ten at a time. init calls initBoot, initData and initEvent in that order. initBoot
 * sets the first page range and reads the search word, and initData binds the adapter and sends
 * the first request. initEvent then wires pull-to-refresh and the two click listeners.
 * getSearchProviderList reads offset, pageEnd and searchWord from shared fields and hands this
 * fragment to ProviderListCallback, which receives the asynchronous response. The loading dialog
 * is created in showLoading and released in hideLoading.
 */
package com.lanvonia.appclient.ui.market;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.product.adapter.ServiceProviderAdapter;
import com.lanvonia.appclient.ui.product.model.CategoryServiceProviderRes;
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
 * 服务提供商列表fragment
 */
@EFragment(R.layout.fragment_search_provider_list)
public class SearchProviderListFragment extends BaseFragment {

	@ViewById(R.id.prl_search_provider_list)
	PullRefreshLayout refreshLayout;

	/** 服务提供商列表 */
	@ViewById(R.id.lv_search_provider_list)
	ListView providerListView;

	/** 当查询不到数据时 */
	@ViewById(R.id.ll_search_result_no_data)
	LinearLayout noDataLayout;

	@ViewById(R.id.et_no_data)
	EditText phoneInput;

	@ViewById(R.id.ll_call_search)
	LinearLayout callSearchLayout;

	@ViewById(R.id.btn_submit)
	FButton submitButton;

	ServiceProviderAdapter providerAdapter;

	List<CategoryServiceProviderRes> providers;
	/** 当前页的起始数据 */
	int offset;
	/** 当前页的结束数据 */
	int pageEnd;
	/** 当前页是第几页 */
	int pageNumber;

	String searchWord;

	private PreferenceHelper preferences;

	private Dialog loadingDialog;

	@AfterViews
	void init() {
		initBoot();
		initData();
		initEvent();
	}

	@Override
	public void initBoot() {
		offset = 0;
		// The end index is inclusive, so offset 0 gives pageEnd 9, a page of ten rows.
		pageEnd = offset + 10 - 1;
		preferences = PreferenceHelper.getInstance();
		providers = new ArrayList<CategoryServiceProviderRes>();
		Bundle bundle = getArguments();
		// Requires arguments holding "searchWord"; getArguments is null when the fragment was
		// created without them, and SearchProviderListFragment_.builder passes them through
		// setArguments.
		searchWord = bundle.getString("searchWord");
	}

	@Override
	public void initData() {
		providerAdapter = new ServiceProviderAdapter(getActivity(), false);
		// Pre-fills the phone box in the no-data layout with the phone saved in preferences, if
		// any.
		String phone = PreferenceHelper.getInstance().getString("user_phone", null);
		if (!TextUtils.isEmpty(phone)) {
			phoneInput.setText(phone);
		}
		providerListView.setAdapter(providerAdapter);
		// 加载数据
		showLoading();
		// The request is asynchronous, so pageNumber below is set before any result arrives.
		getSearchProviderList();
		// Page 1 has just been requested, so 2 is the next page to load.
		pageNumber = 2;
	}

	public void initEvent() {
		// 设置下拉刷新监听器
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		callSearchLayout.setOnClickListener(new ProviderCallSearchClickListener(this));
		submitButton.setOnClickListener(new ProviderSubmitClickListener(this));
	}

	@Override
	public String getName() {
		return null;
	}

	public void getSearchProviderList() {
		String token;
		// A logged-in user sends the token stored in preferences; otherwise the session token from
		// AppSession is used.
		boolean isLogined = preferences.getBoolean("islogin", false);// 是否登录了
		if (isLogined) {
			token = preferences.getString("token", null);
		} else {
			token = AppSession.getInstance().getToken();
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("begin", offset);
		params.put("end", pageEnd);
		params.put("token", token);
		params.put("prodId", 0);
		params.put("deivceToken", DeviceInfo.getDeviceId());
		try {
			// searchWord must not be null, because URLEncoder.encode throws on null. If the
			// encoding fails, the request goes out without a searchWord key.
			params.put("searchWord", URLEncoder.encode(searchWord, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		params.put("prodCategoryId", 0);
		params.put("sorterCode", "");
		params.put("businessCode", "");
		params.put("regionCode", "");
		BaseHttpClient.httpGetAsync(ApiUrls.SEARCH_PROVIDER_LIST_URL, params,new ProviderListCallback(
				this));
	}

	private void showLoading() {
		if (loadingDialog == null) {
			// Created lazily; hideLoading sets it back to null, so every showLoading after a hide
			// builds a new dialog.
			loadingDialog = createLoadingDialog(getActivity(), "加载中...");
		}
		loadingDialog.show();
	}

	final void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	final boolean isPhoneValid(String phone) {
		// Accepts exactly 11 digits starting with 1: "13800000000" matches, while "1380000000" (10
		// digits) or a leading 2 fails. The ^ and $ anchors make find() behave as a whole-string
		// match.
		final String phoneRegex = "^1\\d{10}$";
		final Pattern pattern = Pattern.compile(phoneRegex);
		final Matcher matcher = pattern.matcher(phone);
		return matcher.find();
	}
}
