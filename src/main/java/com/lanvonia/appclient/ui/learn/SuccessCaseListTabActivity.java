/*
 * Shows success cases split into category tabs, each backed by a SuccessCaseListTabFragment tagged
 * with its category code. initBoot seeds a local "全部" entry with code "all" and registers this
 * activity as the tab listener. initData fetches the category tree. Its response appends the child
 * categories, adds one tab for each, and posts a selection of the tab whose code matches the
 * "categoryCode" extra. Each tab selection hides every fragment, then shows or creates the one for
 * that code in one transaction, and selections after isInitialSelection turns false are logged.
 */
package com.lanvonia.appclient.ui.learn;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.CustomHttpResponseHandler;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.ask.model.CategoryItem;
import com.lanvonia.appclient.ui.ask.model.CategoryResponseObject;
import com.mirror.android.common.util.CollectionUtil;
import com.mirror.android.common.util.FastJsonUtil;
import com.mirror.android.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Success case list page
 */
@EActivity(R.layout.activity_success_case_list_tab)
public class SuccessCaseListTabActivity extends BaseActivity implements OnTabSelectedListener {

    @ViewById(R.id.success_case_tablayout)
    TabLayout tabLayout;

    /**
     * Set to false by the category response handler right after loadTabData returns.
     */
    boolean isInitialSelection = true;

    /**
     * 所有分类
     */
    List<CategoryItem> categories;

    /**
     * 分类编码
     */
    private String categoryCode;

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        initEvent();
    }

    @Override
    public void initBoot() {
        // 初始化分类
        categories = new ArrayList<CategoryItem>();
        CategoryItem category = new CategoryItem();
        category.setCategoryName("全部");
        category.setCategoryCode("all");
        // "all" sits at index 0, so tab 0 is always this entry, and server categories follow from
        // index 1.
        categories.add(0, category);

        // The listener is registered before any tab exists, so later selections reach
        // onTabSelected.
        tabLayout.setOnTabSelectedListener(this);

    }

    @Override
    public void initData(Intent intent) {
        String title = "成功案例";
        setToolbarName(title, "sc_all_list", null);
        // The requested category picks the default tab in loadTabData. An absent or unknown code
        // falls back to tab 0.
        categoryCode = intent.getStringExtra("categoryCode");
        // 获取分类信息
        getCategoryTabData();
    }

    @Override
    public String getName() {
        return null;
    }

    /**
     * index is a tab position, and it matches the categories index because tabs are added in list
     * order.
     */
    public void setTabSelection(int index) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();

        hideAllFragments(transaction);
        CategoryItem categoryItem = categories.get(index);
        SuccessCaseListTabFragment successCaseListTabFragment = (SuccessCaseListTabFragment) mFragmentManager
                .findFragmentByTag(categoryItem.getCategoryCode());
        if (successCaseListTabFragment == null) {
            // A new fragment receives its category code as the "categoryCode" argument and is
            // tagged with the same code for later lookups.
            successCaseListTabFragment = SuccessCaseListTabFragment_.builder()
                    .arg("categoryCode", categoryItem.getCategoryCode()).build();
            transaction.add(R.id.fl_success_content, successCaseListTabFragment, categoryItem.getCategoryCode());
        } else {
            transaction.show(successCaseListTabFragment);
        }

        // Hiding the others and showing or adding the chosen fragment are committed together.
        transaction.commit();
    }

    public void initEvent() {

    }

    /**
     * Initialize data
     */
    public void loadTabData() {
        if (categories == null || categories.size() == 0) {
            return;
        }

        // 设置某个tab被默认选中
        int i = 0;
        // When no code matches, the loop ends with i equal to the list size. For example, codes
        // [all, A, B] with extra "B" give i = 2, while extra "C" gives i = 3, and def below
        // becomes 0.
        for (i = 0; i < categories.size(); i++) {
            CategoryItem category = categories.get(i);
            if (StringUtil.isEquals(categoryCode, category.getCategoryCode())) {
                break;
            }
        }

        if (!CollectionUtil.isEmpty(categories)) {
            for (CategoryItem category : categories) {
                // Passing false adds each tab without selecting it, so building the tabs does not
                // fire onTabSelected for every one.
                tabLayout.addTab(tabLayout.newTab().setText(category.getCategoryName()), false);
            }
        }

        final int def = i < categories.size() ? i : 0;
        // Selection is posted to the TabLayout's queue, so it runs after the tabs have been added.
        // It then fires onTabSelected, which opens the fragment.
        tabLayout.post(new Runnable() {

            @Override
            public void run() {
                tabLayout.getTabAt(def).select();
            }
        });
    }

    // 隐藏所有的碎片
    private void hideAllFragments(FragmentTransaction transaction) {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = mFragmentManager.getFragments();
        // getFragments can hold null entries, so each one is checked before it is hidden.
        if (!CollectionUtil.isEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }
    }

    /*
     * 选项卡点击事件
     */
    @Override
    public void onTabSelected(Tab tab) {
        setTabSelection(tab.getPosition());

        CategoryItem categoryItem = categories.get(tab.getPosition());
        // Category clicks are logged with "catId:" plus the code, but only while
        // isInitialSelection is false.
        if (!isInitialSelection) {
            DBLogDao.getInstance().saveActionInfo("sc_all_list", 2, "action_for_cat_item",
                    "catId:" + categoryItem.getCategoryCode());
        }
    }

    @Override
    public void onTabUnselected(Tab tab) {
        // do nothing

    }

    @Override
    public void onTabReselected(Tab tab) {
        // do nothing

    }

    /**
     * 获取成功案例板块产品分类
     */
    public void getCategoryTabData() {
        // Only onSuccess is overridden in the handler. If the request fails, no server categories
        // are added and no tabs are built.
        BaseHttpClient.httpGetAsync(ApiUrls.SUCCESS_CASE_CATEGORY_URL, new CategoryTabDataHttpResponseHandler());
    }

    private class CategoryTabDataHttpResponseHandler extends CustomHttpResponseHandler {

        @Override
        protected void onSuccess(String response) {

            CategoryResponseObject categoryResponseObject = FastJsonUtil.getObject(response,
                    CategoryResponseObject.class);

            // A null response, or missing data or children, leaves the list holding only "all" and
            // adds no tabs.
            if (categoryResponseObject != null && categoryResponseObject.getData() != null) {
                List<CategoryItem> childern = categoryResponseObject.getData().getChildren();
                if (childern != null) {
                    // Server categories are appended after "all", so tab positions stay aligned
                    // with list indexes.
                    categories.addAll(childern);
                    loadTabData();
                    isInitialSelection = false;
                }
            }

        }

    }

    @Override
    public void backKeyPressed() {
        // Screen events are logged under "sc_all_list" with no detail string.
        DBLogDao.getInstance().saveActionInfo("sc_all_list", 1, "action_for_back", null);
    }

    @Override
    public void homeKeyPressed() {
        DBLogDao.getInstance().saveActionInfo("sc_all_list", 1, "action_for_home", null);
    }

    @Override
    public void onResume() {
        super.onResume();

        DBLogDao.getInstance().saveActionInfo("sc_all_list", 1, "action_for_show", null);
    }
}
