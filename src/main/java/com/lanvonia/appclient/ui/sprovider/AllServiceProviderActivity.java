/*
 * Lists service providers in one of two modes chosen by the "categoryCode" intent extra. With no
 * code it hides the sort icon, titles the page and calls showFragment, which puts the
 * selected-provider list under tag "0". With a code it shows the icon and fetches the provider
 * list over HTTP into ServiceProvidersCallback. The same code test picks the action id logged on
 * show, home and back. showFragment hides every fragment before showing or adding the one for the
 * current mode.
 */
package com.lanvonia.appclient.ui.sprovider;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.ui.ask.model.CategoryItem;
import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.ui.product.CategoryProviderListFragment;
import com.lanvonia.appclient.ui.product.CategoryProviderListFragment_;
import com.lanvonia.appclient.ui.views.DropDownMenu;
import com.mirror.android.common.util.CollectionUtil;
import com.mirror.android.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_all_sp)
public class AllServiceProviderActivity extends BaseActivity {

    /**
     * Bound by AllServiceProviderActivity_ in onViewChanged, before viewDidLoad runs.
     */
    @ViewById(R.id.rl_title_bar)
    RelativeLayout titleBar;

    @ViewById(R.id.iv_right_only)
    ImageView rightOnlyIcon;

    @ViewById(R.id.tv_title_center)
    TextView titleCenter;

    /**
     * Created in initBoot with an empty list, filled with the categories once they load.
     * bindClickListeners relies on it already existing.
     */
    DropDownMenu categoryPopup;

    /**
     * Starts empty in initBoot.
     */
    List<CategoryItem> providers;
    /**
     * Taken from the intent extra. An empty value selects the selected-provider mode; a non-empty
     * one is also the fragment tag and is parsed as an int in showFragment.
     */
    String categoryCode;

    /**
     * Called from AllServiceProviderActivity_.onViewChanged once the views are bound.
     */
    @Override
    @AfterViews
    protected void viewDidLoad() {
        super.viewDidLoad();
    }

    @Override
    public void initBoot() {
        rightOnlyIcon.setImageResource(R.drawable.sort_menu_icon);
        categoryPopup = new DropDownMenu(this, new ArrayList<String>());

        providers = new ArrayList<>();
    }

    @Override
    public void initData(Intent intent) {
        // getStringExtra returns null when the extra is absent.
        categoryCode = intent.getStringExtra("categoryCode");
        if (StringUtil.isEmpty(categoryCode)) {
            setToolbarName("服务商", "service_provider_selected", null);
            rightOnlyIcon.setVisibility(View.GONE);
            titleCenter.setText("服务商大全");
            showFragment();
        } else {
            setToolbarName("服务商", "service_provider_all", null);
            rightOnlyIcon.setVisibility(View.VISIBLE);
            loadServiceProviders();
        }
        // Runs in both modes, so the icon gets its listener even while it is hidden.
        bindClickListeners();
    }

    @Override
    public String getName() {
        return "服务商大全";
    }

    private void bindClickListeners() {
        rightOnlyIcon.setOnClickListener(new RightIconClickListener(this));
        categoryPopup.setOnItemClickListener(new ItemClickListener(this));
    }

    private void loadServiceProviders() {
        BaseHttpClient.httpGetAsync(ApiUrls.SERVICE_PROVIDER_LIST_URL, new ServiceProvidersCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same code test and action ids as initData, so show, home and back events share
        // the id of the page's mode.
        if (StringUtil.isEmpty(categoryCode)) {
            DBLogDao.getInstance().saveActionInfo("service_provider_selected",
                    1, "action_for_show", null);
        } else {
            DBLogDao.getInstance().saveActionInfo("service_provider_all",
                    1, "action_for_show", null);
        }
    }

    @Override
    public void homeKeyPressed() {
        if (StringUtil.isEmpty(categoryCode)) {
            DBLogDao.getInstance().saveActionInfo("service_provider_selected",
                    1, "action_for_home", null);
        } else {
            DBLogDao.getInstance().saveActionInfo("service_provider_all",
                    1, "action_for_home", null);
        }
    }

    @Override
    public void backKeyPressed() {
        if (StringUtil.isEmpty(categoryCode)) {
            DBLogDao.getInstance().saveActionInfo("service_provider_selected",
                    1, "action_for_back", null);
        } else {
            DBLogDao.getInstance().saveActionInfo("service_provider_all",
                    1, "action_for_back", null);
        }
    }

    /**
     * 显示精选服务商或分类服务商列表
     */
    final void showFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Hiding every attached fragment first leaves only the one chosen below visible.
        hideAllFragments(ft);
        if (StringUtil.isEmpty(categoryCode)) {
            ServiceProviderHotListFragment fragment = (ServiceProviderHotListFragment) fm
                    .findFragmentByTag("0");
            // Reused by tag: the first call adds a new instance with catCode "0", and later calls
            // only show it again.
            if (fragment == null) {
                fragment = ServiceProviderHotListFragment_.builder().arg("catCode", "0").build();
                ft.add(R.id.sp_content_fl, fragment, "0");
            } else {
                ft.show(fragment);
            }
        } else {
            CategoryProviderListFragment fragment = (CategoryProviderListFragment) fm
                    .findFragmentByTag(categoryCode);
            // Integer.parseInt throws NumberFormatException for a code that isn't a decimal
            // integer; "12" becomes 12.
            if (fragment == null) {
                // The list reads its category as the int "categoryId"; the provider categories'
                // codes are their category ids.
                fragment = CategoryProviderListFragment_.builder().arg("categoryId", Integer.parseInt(categoryCode)).build();
                // Tagging with categoryCode lets findFragmentByTag return this instance next time,
                // giving one fragment per category.
                ft.add(R.id.sp_content_fl, fragment, categoryCode);
            } else {
                ft.show(fragment);
            }
        }
        // commit schedules the hides, the show and the add as one transaction, applied later on
        // the main thread.
        ft.commit();
    }

    /**
     * 隐藏所有的Fragment
     * 
     * @param transaction 事物处理对象
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // Entries are null-checked before they are hidden.
        if (!CollectionUtil.isEmpty(fragmentList)) {
            for (Fragment fragment : fragmentList) {
                if (fragment != null) {
                    transaction.hide(fragment);
                }
            }
        }
    }

}
