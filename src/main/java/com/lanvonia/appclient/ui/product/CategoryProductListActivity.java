/*
 * Lists the products of one category, using a header of hot-product items, a sticky-header list
 * and a pull-to-refresh list. The category comes from the launching intent, either as a Category
 * parcelable or as an id and name. initData installs the header and footers, starts the
 * hot-product request and sets loadMode. Each request is sent asynchronously through
 * BaseHttpClient, and its callback object receives this activity. Selecting a sub-category arrives
 * as a ContentInfo event on the main thread: paging resets to the first ten items and that
 * sub-category is fetched. Shown, home, back and sub-category actions are logged through DBLogDao.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.event.ContentInfo;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.market.model.Category;
import com.lanvonia.appclient.ui.product.adapter.CategoryProductAdapter;
import com.lanvonia.appclient.ui.product.adapter.ExpandableProductAdapter;
import com.lanvonia.appclient.ui.product.model.CategoryProductListResponse;
import com.lanvonia.appclient.ui.product.model.ProductCategory;
import com.lanvonia.appclient.ui.product.views.CategoryProductHeadItem;
import com.lanvonia.appclient.ui.views.LoadingDialog;
import com.lanvonia.appclient.util.PrefsManager;
import com.lanvonia.appclient.widget.ListViewFooterMore;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@EActivity(R.layout.activity_category_product_list)
public class CategoryProductListActivity extends BaseActivity {
    private TextView moreText;
    private LinearLayout hotProductContainer;
    /**
     * Single toolbar listener, passed to setupToolbar in both branches of initData.
     */
    private android.view.View.OnClickListener toolbarClickListener = new CategoryListBackClickListener(this);
    List<ProductCategory> productCategories;
    @ViewById(R.id.shl_category_product_list)
    StickyListHeadersListView stickyListView;
    CategoryProductAdapter subCategoryAdapter;
    /**
     * Stored by getCommonProductList, where it is cleared for a request starting at index 0.
     */
    boolean refreshing;
    int loadMode;
    Category category;
    ExpandableProductAdapter categoryProductAdapter;
    @ViewById(R.id.prl_one_list_expand)
    PullToRefreshListView pullToRefreshListView;
    /**
     * Index into productCategories, taken from the last ContentInfo event.
     */
    int selectedIndex;
    View moreView;
    LoadingDialog loadingDialog;
    int categoryId;
    ListViewFooterMore footerMore;
    private String categoryName;
    /**
     * Inclusive item range for getCommonProductList; a page is ten items, so 0 to 9, then 10 to
     * 19.
     */
    int endIndex;
    int beginIndex;
    int subCategoryId;
    List<CategoryProductListResponse> categoryResponses;
    /**
     * Start offset used by getOneCommonProductList when loadMode is 3.
     */
    int lastOffset = 0;
    private String businessCode;
    private CategoryProductHeadItem headItem;

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();

        // initEvent uses moreText, which initData assigns, so initData must have run before this
        // point or the listener setup throws NullPointerException.
        initEvent();
    }

    @Override
    public void initBoot() {
        // Registration is paired with the unregister in onDestroy; onEventMainThread is only
        // called while this activity is registered.
        EventBus.getDefault().register(this);

        categoryResponses = new ArrayList<CategoryProductListResponse>();
        productCategories = new ArrayList<ProductCategory>();

        loadingDialog = new LoadingDialog(this, "加载中...");
        loadingDialog.setCount(3);
        loadingDialog.show();

        beginIndex = 0;
        // First page is indices 0 through 9 inclusive.
        endIndex = beginIndex + 10 - 1;

        final Drawable upArrow = getResources().getDrawable(R.drawable.ptr_down_arrow);
        pullToRefreshListView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
        pullToRefreshListView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
        pullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pull_refreshing_label));
        pullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_release_label));
        pullToRefreshListView.getLoadingLayoutProxy().setLoadingDrawable(upArrow);
        // Stays null if no business code is stored; it is then sent as tradeId in the product
        // requests.
        businessCode = PrefsManager.getInstance().getString("business_code", null);
    }

    @Override
    public void initData(Intent intent) {
        category = intent.getParcelableExtra("category");
        final int id = intent.getIntExtra("prodCategoryId", 0);
        final String name = intent.getStringExtra("prodCategoryName");
        footerMore = new ListViewFooterMore(context);

        moreView = View.inflate(this, R.layout.category_product_list_button, null);
        moreText = (TextView) moreView.findViewById(R.id.tv_category_product_more);

        moreView.setVisibility(View.GONE);
        stickyListView.addFooterView(moreView);
        stickyListView.addFooterView(footerMore);
        footerMore.setListViewFooterStatus(ListViewFooterMore.ListViewFooterStatus.GONE);

        // A Category extra wins over the separate id and name extras; without either, categoryId
        // falls back to 0.
        if (category != null) {
            this.categoryId = category.getProdCategoryId();
            this.categoryName = category.getName();
            setupToolbar(0, this.categoryName, toolbarClickListener);
        } else {
            this.categoryId = id;
            this.categoryName = name;
            setupToolbar(0, this.categoryName, toolbarClickListener);
        }

        // The request is sent before hotProductContainer is assigned below, so the hot-product
        // header can only be filled after initData has finished.
        getHotProductList();

        categoryProductAdapter = new ExpandableProductAdapter(this);
        ((ListView) pullToRefreshListView.getRefreshableView()).setAdapter(categoryProductAdapter);

        // One header view, holding the hot-product container, is added to both the sticky list and
        // the pull-to-refresh list.
        View view = View.inflate(this, R.layout.category_product_list_header, null);
        hotProductContainer = (LinearLayout) view.findViewById(R.id.ll_hot_product);
        hotProductContainer.removeAllViews();
        stickyListView.addHeaderView(view);
        ((ListView) pullToRefreshListView.getRefreshableView()).addHeaderView(view);

        // Mode 2 makes getOneCommonProductList page in fixed blocks of ten.
        loadMode = 2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        DBLogDao.getInstance().saveActionInfo("product_cat", 1, "action_for_show", "catId:" + this.categoryId);
    }


    public void initEvent() {
        moreText.setOnClickListener(new CategoryDartClickListener(this));
        pullToRefreshListView.setOnRefreshListener(new ProductListRefreshListener(this));
        stickyListView.setOnScrollListener(new ActivityScrollListener(this));
    }

    /**
     * Appends one CategoryProductHeadItem per response without clearing the container, so repeated
     * calls add duplicate items.
     */
    public void setProductHeaderData(List<CategoryProductListResponse> data) {
        for (int i = 0; i < data.size(); i++) {
            headItem = new CategoryProductHeadItem(this);
            headItem.setHotProductListData(data.get(i).getHotPic(), data.get(i).getHotBtnName(), data.get(i)
                    .getHotSlogan(), data.get(i).getName(), data.get(i).getProductId(), data.get(i).getCode(),
                    category, data.get(i));

            hotProductContainer.addView(headItem);
        }
    }

    public void getHotProductList() {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("prodCategoryId", categoryId);
        params.put("tradeId", businessCode);
        // Sends the category and business code; ActivityHeaderCallback receives the response.
        BaseHttpClient.httpGetAsync(ApiUrls.HOT_PRODUCT_LIST_URL, params,
                new ActivityHeaderCallback(this));
    }

    public void getSubCatListData() {
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("prodCategoryId", categoryId);
        // Always asks for entries 0 to 3 of product type 1; there is no paging for sub-categories.
        params.put("prodType", 1);
        params.put("begin", 0);
        params.put("end", 3);
        BaseHttpClient.httpGetAsync(ApiUrls.SUB_CATEGORY_LIST_URL, params,
                new ActivityCategoryCallback(this));
    }

    public void getOneCommonProductList(int loadMode) {
        // mode 2 pages by ten, mode 3 continues from the last loaded offset
        int beginIndex = 0;
        // The mode comes from the field loadMode, while the argument is used as a 1-based page
        // number. Example: field 2 and argument 2 give begin 10 and end 19. Field 3, lastOffset 7
        // and argument 2 give begin 7 and end 19. For any other mode, begin stays 0.
        if (this.loadMode == 2) {
            beginIndex = (loadMode - 1) * 10;
        } else if (this.loadMode == 3) {
            beginIndex = lastOffset;
        }

        int endIndex = loadMode * 10 - 1;
        final Map<String, Object> params = new HashMap<String, Object>();

        // subCategoryId 0 means no sub-category is chosen, so the parent category is queried.
        if (subCategoryId == 0) {
            params.put("prodCategoryId", categoryId);
        } else {
            params.put("prodCategoryId", subCategoryId);
        }

        params.put("begin", beginIndex);
        params.put("end", endIndex);
        params.put("tradeId", businessCode);
        BaseHttpClient.httpGetAsync(ApiUrls.PRODUCT_LIST_URL, params,
                new ActivityProductCallback(this));
    }

    public void getCommonProductList(int prodCategoryId, boolean refreshing) {
        this.refreshing = refreshing;
        final Map<String, Object> params = new HashMap<String, Object>();
        params.put("prodCategoryId", prodCategoryId);
        params.put("begin", beginIndex);
        params.put("end", endIndex);
        params.put("tradeId", businessCode);
        // A refresh that starts from the first page is sent with refreshing cleared, so only later
        // pages keep the flag set.
        if (refreshing) {
            if (beginIndex == 0) {
                this.refreshing = false;
            }
        }
        BaseHttpClient.httpGetAsync(ApiUrls.PRODUCT_LIST_URL, params,
                new ActivityPageCallback(this));
    }

    /**
     * Resets paging to items 0 to 9, then scrolls to position 1 when the sub-category adapter has
     * more than one entry, or to the top otherwise.
     */
    public void onEventMainThread(ContentInfo contentInfo) {
        selectedIndex = contentInfo.getContentType();
        beginIndex = 0;
        endIndex = beginIndex + 10 - 1;
        if (subCategoryAdapter.getCount() > 1) {
            stickyListView.smoothScrollToPosition(1);
        } else {
            stickyListView.smoothScrollToPosition(0);
        }
        // selectedIndex must be a valid index into productCategories, or this get throws
        // IndexOutOfBoundsException.
        subCategoryId = productCategories.get(selectedIndex).getProdCategoryId();
        getCommonProductList(subCategoryId, false);
        DBLogDao.getInstance().saveActionInfo("product_cat", 2, "action_for_cat_item", "catId:" + subCategoryId);
    }

    @Override
    public void homeKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("product_cat", 1, "action_for_home",
                "catId:" + categoryId);
    }

    @Override
    public void backKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("product_cat", 1, "action_for_back",
                "catId:" + categoryId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initBoot.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getName() {
        return null;
    }
}
