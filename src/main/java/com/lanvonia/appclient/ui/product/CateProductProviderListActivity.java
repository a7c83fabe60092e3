/*
 * Shows one category as two lists in one container, a product list and a provider list, and
 * switches between them with a two-button radio group. initData reads the category from the
 * launching Intent, works out categoryId and opens the product tab. Each later radio change calls
 * showFragment, which hides every fragment it already holds and then adds or shows the chosen one,
 * all in one transaction. Tab switches, resumes and back or home presses are written through
 * DBLogDao under the current tab's name, with the category id attached.
 */
package com.lanvonia.appclient.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.util.FragmentFactory;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.market.model.Category;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_category_product_provider)
public class CateProductProviderListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @ViewById(R.id.rg_prod_prov)
    RadioGroup prodProvRadioGroup;

    @ViewById(R.id.ll_activity_close)
    LinearLayout closeLayout;

    @ViewById(R.id.rb_product)
    RadioButton productRadio;

    @ViewById(R.id.rb_provider)
    RadioButton providerRadio;

    @ViewById(R.id.fl_category_list_content)
    FrameLayout categoryListContent;

    /**
     * Both fragment fields start null. showFragment fills each one either from the fragment
     * manager by tag or by creating a new instance.
     */
    private CategoryProviderListFragment providerListFragment;

    private CategoryProductListFragment productListFragment;
    private Category category;
    /**
     * This id goes to the provider fragment and into every log entry. It stays 0 when the Intent
     * carries neither a non-zero prodCategoryId nor a category.
     */
    private int categoryId;
    private int prodCategoryId;
    private String prodCategoryName;

    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
        initEvent();
    }

    @Override
    public void initBoot() {

    }

    /**
     * 获取传递过来的Category类
     */
    @Override
    public void initData(Intent intent) {
        category = intent.getParcelableExtra("category");
        prodCategoryId = intent.getIntExtra("prodCategoryId",0);
        prodCategoryName = intent.getStringExtra("prodCategoryName");

        // An explicit prodCategoryId wins over the parcelled category. With prodCategoryId 12 and
        // a category whose id is 5, categoryId becomes 12. With prodCategoryId 0 it becomes 5.
        if(prodCategoryId != 0){
            categoryId = prodCategoryId;
        }else if(category != null){
            categoryId = category.getProdCategoryId();
        }
        // The product tab is the default, and showFragment also checks its radio button.
        showFragment(0);


    }


    private void showFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Fragments the manager has restored, for example after the activity is recreated, are
        // found again by tag. This keeps a second copy from being added to the container.
        if (productListFragment == null) {
            productListFragment = (CategoryProductListFragment) fragmentManager.findFragmentByTag("cate_product");
        }
        if (providerListFragment == null) {
            providerListFragment = (CategoryProviderListFragment) fragmentManager.findFragmentByTag("cate_provider");
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // Every held fragment is hidden first, so only the one handled below is left visible.
        hideFragments(transaction);

        switch (index) {
            case 0:
                // Checking the button keeps the radio group in step when the switch starts from
                // code rather than from a tap.
                productRadio.setChecked(true);
                if (productListFragment == null) {
                    productListFragment = FragmentFactory.getCategoryProductListFragment();
                    transaction.add(R.id.fl_category_list_content, productListFragment, "cate_product");
                    // The product fragment receives the whole category plus the raw id and name.
                    // The provider fragment below receives only the resolved categoryId.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("category", category);
                    bundle.putInt("prodCategoryId",prodCategoryId);
                    bundle.putString("prodCategoryName", prodCategoryName);
                    // The arguments are attached before commit() runs the transaction, so the
                    // fragment has them when it is created.
                    productListFragment.setArguments(bundle);

                } else {
                    transaction.show(productListFragment);
                }
                break;
            case 1:
                providerRadio.setChecked(true);
                if (providerListFragment == null) {
                    providerListFragment = FragmentFactory.getCategoryProviderListFragment();
                    transaction.add(R.id.fl_category_list_content, providerListFragment, "cate_provider");
                    Bundle bt = new Bundle();
                    bt.putInt("categoryId",categoryId);
                    providerListFragment.setArguments(bt);
                } else {
                    transaction.show(providerListFragment);
                }

                break;
        }
        transaction.commit();
    }


    public void initEvent() {
        // 设置checkedChanged事件
        prodProvRadioGroup.setOnCheckedChangeListener(this);
        closeLayout.setOnClickListener(new CateProductBackClickListener(this));
    }


    public void hideFragments(FragmentTransaction transaction) {
        if (productListFragment != null) {
            transaction.hide(productListFragment);
        }
        if (providerListFragment != null) {
            transaction.hide(providerListFragment);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each checked button switches the visible list and logs a show event tagged with the
        // category, for example "catId:12".
        switch (checkedId) {
            case R.id.rb_product:
                showFragment(0);
                DBLogDao.getInstance().saveActionInfo("product_cat", 1, "action_for_show", "catId:" + categoryId);
                break;
            case R.id.rb_provider:
                showFragment(1);
                DBLogDao.getInstance().saveActionInfo("cat_provider_list", 1, "action_for_show", "catId:" + categoryId);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a show event for whichever tab is checked, each time the screen comes back to the
        // foreground.
        selectProductOrProvider("action_for_show");
    }



    @Override
    public void backKeyPressed() {
        selectProductOrProvider("action_for_back");
    }

    @Override
    public void homeKeyPressed() {
        selectProductOrProvider("action_for_home");
    }

    /**
     * Any state in which the product button is not checked is logged as the provider list.
     */
    public void selectProductOrProvider(String action){
        if (productRadio.isChecked()) {
            DBLogDao.getInstance().saveActionInfo("product_cat", 1, action, "catId:" + categoryId);
        } else {
            DBLogDao.getInstance().saveActionInfo("cat_provider_list", 1, action, "catId:" + categoryId);
        }
    }

    @Override
    public String getName() {
        return null;
    }
}
