/*
 * Shows one product category: it reads the category from the fragment arguments, asks the server
 * for the category's hot products and for pages of common products, and reloads the list when a
 * sub-category is picked through an EventBus ContentInfo event. onAfterViews runs initBoot,
 * initData and initEvent in that order. initData needs the lists and arguments that initBoot sets
 * up, and initEvent needs the views that initData builds. Every request goes through
 * BaseHttpClient.httpGetAsync with a callback object that is handed this fragment.
 */
package com.lanvonia.appclient.ui.product;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.event.ContentInfo;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.market.model.Category;
import com.lanvonia.appclient.ui.product.adapter.CategoryProductAdapter;
import com.lanvonia.appclient.ui.product.adapter.ExpandableProductAdapter;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.ui.product.model.ProductCategory;
import com.lanvonia.appclient.ui.product.views.CategoryProductHeadItem;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.widget.ListViewFooterMore;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@EFragment(R.layout.activity_category_product_list)
public class CategoryProductListFragment extends BaseFragment {

    @ViewById(R.id.shl_category_product_list)
    StickyListHeadersListView headerListView;

    @ViewById(R.id.prl_one_list_expand)
    PullToRefreshListView pullRefreshList;
    /**
     * Sent as tradeId with the hot and common product requests; it is null when the business_code
     * preference has never been stored.
     */
    private String categoryBusinessCode;
    CategoryProductAdapter hotProductAdapter;
    ExpandableProductAdapter productAdapter;
    List<ProductCategory> products;
    List<CategoryProductListResponse> responses;
    Category category;

    private String categoryName;
    int prodCategoryId;
    ListViewFooterMore footerMore;
    private LinearLayout hotProductLayout;
    private CategoryProductHeadItem headItem;
    private TextView moreButton;
    /**
     * pageBegin and pageEnd form an inclusive window of ten items, reset to 0..9 in initBoot and
     * whenever a sub-category is picked.
     */
    int pageBegin;
    int pageEnd;
    int pageOffset = 0;
    /**
     * Selects how getOneCommonProductList computes its begin index: 2 derives it from the page
     * number, 3 uses pageOffset, and any other value starts at 0.
     */
    int loadMode;
    boolean isRefreshing;
    View moreButtonView;
    /**
     * Created on demand by showLoading and set back to null by hideLoading, so each show after a
     * hide builds a new dialog.
     */
    private Dialog loadingDialog;
    private int argCategoryId;
    private String argCategoryName;
    private int selectedIndex;
    /**
     * Zero means no sub-category has been picked yet; getOneCommonProductList then falls back to
     * prodCategoryId.
     */
    int selectedCategoryId;

    @AfterViews
    void onAfterViews() {
        initBoot();
        initData();
        initEvent();
    }

    @Override
    public void initBoot() {
        responses = new ArrayList<>();
        products = new ArrayList<>();
        pageBegin = 0;
        // The end index is inclusive: 0 + 10 - 1 = 9, so the first window covers ten items.
        pageEnd = pageBegin + 10 - 1;
        Drawable proxy = getResources().getDrawable(R.drawable.ptr_down_arrow);
        pullRefreshList.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
        pullRefreshList.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
        pullRefreshList.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pull_refreshing_label));
        pullRefreshList.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_release_label));
        pullRefreshList.getLoadingLayoutProxy().setLoadingDrawable(proxy);
        categoryBusinessCode = PrefsManager.getInstance().getString("business_code", null);
        category = getArguments().getParcelable("category");
        argCategoryId = getArguments().getInt("prodCategoryId", 0);
        argCategoryName = getArguments().getString("prodCategoryName");
    }

    @Override
    public void initData() {
        //为listview设置刷新样式
        footerMore = new ListViewFooterMore(getActivity().getApplicationContext());
        moreButtonView = View.inflate(getActivity(), R.layout.category_product_list_button, null);
        moreButton = (TextView) moreButtonView.findViewById(R.id.tv_category_product_more);
        moreButtonView.setVisibility(android.view.View.GONE);
        headerListView.addFooterView(moreButtonView);
        headerListView.addFooterView(footerMore);
        footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);

        // A Category argument wins over the plain prodCategoryId and prodCategoryName arguments;
        // without it the id defaults to 0 and the name may be null.
        if (category != null) {
            prodCategoryId = category.getProdCategoryId();
            categoryName = category.getName();
        } else {
            prodCategoryId = argCategoryId;
            categoryName = argCategoryName;
        }
        showLoading();
        //处理获取列表以及数据填充的逻辑
        getHotProductList();

        productAdapter = new ExpandableProductAdapter(getActivity());
        pullRefreshList.getRefreshableView().setAdapter(productAdapter);

        View view = View.inflate(getActivity(), R.layout.category_product_list_header, null);
        hotProductLayout = (LinearLayout) view.findViewById(R.id.ll_hot_product);
        hotProductLayout.removeAllViews();
        headerListView.addHeaderView(view);
        pullRefreshList.getRefreshableView().addHeaderView(view);

        // From here on getOneCommonProductList derives its begin index from the page number.
        loadMode = 2;
    }

    public void initEvent() {
        /** 点击查看更多 */
        moreButton.setOnClickListener(new ReleaseNeedClickListener(this));

        pullRefreshList.setOnRefreshListener(new ProductRefreshListener(this));

        headerListView.setOnScrollListener(new FragmentScrollListener(this));
    }

    /**
     * 将热门商品逐个添加到列表头部
     *
     * @param list 热门商品数据的集合
     */
    public void setProductHeaderData(List<CategoryProductListResponse> list) {
        // Appends one CategoryProductHeadItem per response, in list order. An empty list adds
        // nothing, and items already in hotProductLayout stay, because it is cleared only in
        // initData.
        for (int j = 0; j < list.size(); j++) {
            headItem = new CategoryProductHeadItem(getActivity());
            headItem.setHotProductListData
                    (list.get(j).getHotPic(),
                            list.get(j).getHotBtnName(),
                            list.get(j).getHotSlogan(),
                            list.get(j).getName(),
                            list.get(j).getProductId(),
                            list.get(j).getCode(),
                            category,
                            list.get(j));
            hotProductLayout.addView(headItem);
        }
    }

    public void getHotProductList() {
        Map<String, Object> params = new HashMap<>();
        params.put("prodCategoryId", prodCategoryId);
        params.put("tradeId", categoryBusinessCode);
        BaseHttpClient.httpGetAsync(ApiUrls.HOT_PRODUCT_LIST, params, new FragmentHeaderCallback(this));
    }

    public void getSubCatListData() {
        Map<String, Object> params = new HashMap<>();
        params.put("prodCategoryId", prodCategoryId);
        // Fixed product type 1 and the range 0..3, independent of the page window fields.
        params.put("prodType", 1);
        params.put("begin", 0);
        params.put("end", 3);
        BaseHttpClient.httpGetAsync(ApiUrls.SUB_CATEGORY_LIST, params, new FragmentCategoryCallback(this));
    }

    /**
     * The argument acts as a one-based page number for the range, while the category sent is
     * selectedCategoryId, or the field prodCategoryId when that is 0. With loadMode 2 and argument
     * 3 the request asks for 20..29; with loadMode 3, pageOffset 25 and argument 3 it asks for
     * 25..29.
     */
    public void getOneCommonProductList(int prodCategoryId) {
        int iBegin = 0;
        if (loadMode == 2) {
            iBegin = (prodCategoryId - 1) * 10;
        } else if (loadMode == 3) {
            iBegin = pageOffset;
        }
        int iEnd = prodCategoryId * 10 - 1;
        Map<String, Object> params = new HashMap<>();

        if (selectedCategoryId == 0) {
            params.put("prodCategoryId", this.prodCategoryId);
        } else {
            params.put("prodCategoryId", selectedCategoryId);
        }
        params.put("begin", iBegin);
        params.put("end", iEnd);
        params.put("tradeId", categoryBusinessCode);
        BaseHttpClient.httpGetAsync(ApiUrls.COMMON_PRODUCT_LIST, params, new FragmentProductCallback(this));
    }

    public void getCommonProductList(int selectedCategoryId,
                                     boolean moreLoad) {

        // isRefreshing records whether this is a load-more request, but it stays false for the
        // first page (pageBegin 0) even when moreLoad is true.
        isRefreshing = moreLoad;
        Map<String, Object> params = new HashMap<>();
        params.put("prodCategoryId", selectedCategoryId);
        params.put("begin", pageBegin);
        params.put("end", pageEnd);
        params.put("tradeId", categoryBusinessCode);
        //当加载更多设置成false
        if (moreLoad) {
            if (pageBegin == 0) {
                isRefreshing = false;
            }
        }
        BaseHttpClient.httpGetAsync(ApiUrls.COMMON_PRODUCT_LIST, params, new FragmentPageCallback(this));
    }

    /**
     * EventBus delivers ContentInfo here on the main thread, as the onEventMainThread name
     * requests. getContentType() is used as an index into products, so products must already hold
     * an entry at that index. The window goes back to 0..9, the list scrolls near the top, and the
     * first page for the chosen sub-category is requested and logged.
     */
    public void onEventMainThread(ContentInfo type) {
        selectedIndex = type.getContentType();
        pageBegin = 0;
        pageEnd = pageBegin + 10 - 1;
        // With more than one item in hotProductAdapter the list scrolls to position 1, otherwise
        // to position 0.
        if (hotProductAdapter.getCount() > 1) {
            headerListView.smoothScrollToPosition(1);
        } else {
            headerListView.smoothScrollToPosition(0);
        }
        selectedCategoryId = products.get(selectedIndex).getProdCategoryId();
        showLoading();
        getCommonProductList(selectedCategoryId, false);
        DBLogDao.getInstance().saveActionInfo("product_cat", 2,
                "action_for_cat_item", "catId:" + selectedCategoryId);
    }

    /**
     * The sub-category tabs post ContentInfo on EventBus; the fragment listens only while it is
     * started, so a tab event from another screen does not reach it.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = createProgressBarDialog(getActivity(), "加载中...");
        }
        loadingDialog.show();
    }

    final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Dropping the reference makes the next showLoading create a fresh dialog.
            loadingDialog = null;
        }
    }

    @Override
    public String getName() {
        return null;
    }
}
