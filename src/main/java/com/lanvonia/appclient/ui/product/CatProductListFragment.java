/*
 * Shows a category's products in a sticky-header list with pull-to-refresh. initPage runs
 * initBoot, initData and initEvent in that order. initBoot allocates the lists, inflates the
 * "more" footer, and reads the business code from PrefsManager and the category id from the
 * arguments; initData then shows the loading dialog, requests hot products and attaches a fresh
 * adapter. A ContentInfo event switches tabs: tab 0 reloads the hot list, and any other tab loads
 * the subcategory stored at that index of categories. All requests are asynchronous, each handled
 * by a callback object that is given this fragment.
 */
package com.lanvonia.appclient.ui.product;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.AppSession;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.event.ContentInfo;
import com.lanvonia.appclient.event.UpdateProductEvent;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.product.adapter.CategoryProductListAdapter;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.ui.product.model.ProductCategory;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.util.DeviceInfo;
import com.lanvonia.appclient.util.PreferenceHelper;
import com.wj.refresh.PullRefreshLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@EFragment(R.layout.fragment_cat_prod_list)
public class CatProductListFragment extends BaseFragment {
	@ViewById(R.id.prl_refresh)
	PullRefreshLayout refreshLayout;
	@ViewById(R.id.shl_category_product_list)
	StickyListHeadersListView stickyListView;
	@ViewById(R.id.ll_no_data)
	LinearLayout noDataLayout;
	@ViewById(R.id.tv_prompt_info)
	TextView promptInfoView;

	List<CategoryProductListResponse> categoryProducts;

	List<CategoryProductListResponse> displayedProducts;

	CategoryProductListAdapter productAdapter;
	List<ProductCategory> categories;
	private List<Integer> displayedIndexes;
	View footerView;
	/**
	 * Selected tab index from the last ContentInfo event; 0 means the hot-products tab, and
	 * initData resets it to 0.
	 */
	int contentType;

	/**
	 * Begin and end bounds for the two paged requests; the refresh methods set begin 0 and end 0 +
	 * 10 - 1 = 9, a ten-item page.
	 */
	int commonBegin, commonEnd;
	int hotBegin, hotEnd;

	/**
	 * Category being shown; -1 until initBoot overwrites it from the arguments.
	 */
	int categoryId = -1;

	int hotCategoryId;
	private int subCategoryId;

	private String businessCode;

	private Dialog loadingDialog;

	private TextView moreView;

	@AfterViews
	void initPage() {
		initBoot();
		initData();
		initEvent();
	}

	@Override
	public void initBoot() {
		displayedProducts = new ArrayList<CategoryProductListResponse>();
		categoryProducts = new ArrayList<CategoryProductListResponse>();
		categories = new ArrayList<ProductCategory>();
		displayedIndexes = new ArrayList<Integer>();
		footerView = View.inflate(getActivity(), R.layout.category_product_list_button, null);
		moreView = (TextView) footerView.findViewById(R.id.tv_category_product_more);
		businessCode = PrefsManager.getInstance().getString(
				"business_code", null);

		// getArguments() must be non-null, as it is when the fragment comes from the builder; an
		// absent key gives 0, which initData treats as keeping hotCategoryId unchanged.
		categoryId = getArguments().getInt("prodCategoryId", 0);
	}

	@Override
	public void initData() {
		stickyListView.removeFooterView(footerView);
		// A zero categoryId leaves hotCategoryId at its previous value, which is 0 on first load.
		if (categoryId != 0) {
			this.hotCategoryId = categoryId;
		}
		contentType = 0;
		showLoadingDialog();
		getHotProductList();
		// A new adapter is created on each call, so refreshPage drops the rows of the old one.
		productAdapter = new CategoryProductListAdapter(getActivity());
		stickyListView.setAdapter(productAdapter);

	}

	public void initEvent() {
		moreView.setOnClickListener(new MoreProductsClickListener(this));
		refreshLayout.setOnRefreshListener(new CatProductRefreshListener(this));
	}

	/**
	 * 通过子分类Id分页获取产品数据
	 */
	public void refreshPageContent(int prodCategoryId, boolean isPullDown) {
		commonBegin = 0;
		commonEnd = commonBegin + 10 - 1;
		getCommonProductList(prodCategoryId, isPullDown, getTabPosition());
	}

	public void refreshPageHotService(int prodCategoryId, boolean isPullDown) {
		hotBegin = 0;
		hotEnd = hotBegin + 10 - 1;
		getProductListHot(prodCategoryId, isPullDown, getTabPosition());
	}

	public int getTabPosition() {
		// Both branches yield contentType, so the result always equals it.
		return contentType == 0 ? 0
				: contentType;
	}

	@Override
	public void refreshPage() {
		super.refreshPage();
		// Rebuilds state through initData but not initBoot, so the lists and the footer are
		// reused.
		initData();
	}

	public void onEventMainThread(UpdateProductEvent updateProductEvent) {
		// Replaces the category, then reloads; refreshPage copies it into hotCategoryId when it is
		// non-zero.
		categoryId = updateProductEvent.getProdCatgoryId();
		refreshPage();
	}

	public void onEventMainThread(ContentInfo categoryEvent) {
		this.contentType = categoryEvent.getContentType();

		if (contentType != 0) {
			// contentType indexes categories directly, so categories must hold an entry at that
			// index; for example, contentType 2 uses categories.get(2)'s id, while 0 skips the
			// lookup.
			this.subCategoryId = categories.get(contentType)
					.getProdCategoryId();
		}

		// Resets the displayed list to a copy of everything loaded so far before the new request.
		displayedProducts.clear();
		displayedProducts.addAll(categoryProducts);
		showLoadingDialog();
		if (contentType == 0) {
			this.categoryId = hotCategoryId;
			refreshPageHotService(categoryId, true);
		} else {
			this.categoryId = subCategoryId;
			refreshPageContent(categoryId, true);
		}
		stickyListView.postDelayed(new CategorySwitchRunnable(this), 500);
		// The chosen id is stored as a string and logged as "catId:<id>".
		PrefsManager.getInstance().putString("prodCategoryId", categoryId + "");
		DBLogDao.getInstance().saveActionInfo("product_cat",
				2, "action_for_cat_item",
				"catId:" + categoryId);
	}

	public void getHotProductList() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("prodCategoryId", hotCategoryId);
		params.put("tradeId", businessCode);

		BaseHttpClient.httpGetAsync(ApiUrls.HOT_PRODUCT_LIST_URL, params, new HotProductListCallback(this));
	}

	public void getSubCatListData() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("prodCategoryId", hotCategoryId);
		params.put("prodType",
				1);
		params.put("begin", 0);
		params.put("end", 2);

		BaseHttpClient.httpGetAsync(ApiUrls.SUB_CATEGORY_LIST_URL, params, new SubCategoryListCallback(this));
	}

	/**
	 * 分页查询热卖推广的产品
	 */
	public void getProductListHot(int prodCategoryId, final boolean isPullDown,
			final int screenPosition) {
		// When the "islogin" preference is true the stored "token" is sent; otherwise the session
		// token from AppSession is sent.
		String tokenKey = PreferenceHelper.getInstance().getBoolean(
				"islogin", false) ? PreferenceHelper.getInstance()
				.getString("token", null) : AppSession
				.getInstance().getToken();

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("prodCategoryId", prodCategoryId);
		params.put("begin", hotBegin);
		params.put("end", hotEnd);
		params.put("tradeId", businessCode);
		params.put("prodType",
				"1");
		params.put("token", tokenKey);
		params.put("deviceToken", DeviceInfo.getDeviceId());

		BaseHttpClient.httpGetAsync(ApiUrls.PRODUCT_LIST_HOT_URL, params,
				new ProductListHotCallback(this,
						isPullDown, screenPosition));

	}

	/**
	 * 通过子分类Id获取产品数据
	 */
	public void getCommonProductList(int prodCategoryId,
			final boolean isPullDown, final int screenPosition) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("prodCategoryId", prodCategoryId);
		params.put("begin", commonBegin);
		params.put("end", commonEnd);
		params.put("tradeId", businessCode);
		BaseHttpClient.httpGetAsync(ApiUrls.COMMON_PRODUCT_LIST_URL, params,
				new CommonProductListCallback(this,
						isPullDown, screenPosition));
	}

	private void showLoadingDialog() {
		// Created lazily; dismissLoadingDialog nulls it, so each show after a dismiss builds a new
		// dialog.
		if (loadingDialog == null) {
			loadingDialog = createLoadingDialog(getActivity(), "加载中...");
		}
		loadingDialog.show();
	}

	final void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	public void clearDisplayItemRecordAdapter() {
		if (productAdapter != null) {
			productAdapter.clearItemIndex();
		}
		if (displayedIndexes != null) {
			displayedIndexes.clear();
			// Set to null after clearing, so displayedIndexes stays null until initBoot allocates
			// it again; the null check makes repeated calls harmless.
			displayedIndexes = null;
		}
	}

	@Override
	public String getName() {
		return null;
	}
}
