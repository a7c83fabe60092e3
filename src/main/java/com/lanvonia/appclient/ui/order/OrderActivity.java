/*
 * Shows the user's orders as five tabs (全部, 沟通中, 服务中, 待验收, 待评价), each backed by its own
 * OrderListFragment, all stacked in one container. initBoot builds the tabs and picks their mode
 * from the screen width. initData opens the first tab, and each later tap goes through
 * onTabSelected to selectTab. selectTab reuses fragments held in fields or restored by tag, hides
 * all of them, then shows or adds only the chosen one. A list built once therefore keeps its state
 * while its tab is hidden.
 */
package com.lanvonia.appclient.ui.order;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.ui.BaseActivity;
import com.lanvonia.appclient.util.DisplayUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 订单列表Activity
 */
@EActivity(R.layout.activity_order)
public class OrderActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /**
     * One list fragment per tab, created on first selection and then kept. Each is added with tag
     * order_N and argument type N, where N is its tab index plus one.
     */
    private OrderListFragment allFragment;
    private OrderListFragment communicatingFragment;
    private OrderListFragment servicingFragment;
    private OrderListFragment pendingAcceptFragment;
    private OrderListFragment pendingReviewFragment;

    /**
     * Bound by OrderActivity_ in onViewChanged, so it is null until the content view is set.
     */
    @ViewById(R.id.order_tablayout)
    TabLayout tabLayout;

    @AfterViews
    @Override
    protected void viewDidLoad() {
        super.viewDidLoad();
        initEvent();
    }

    @Override
    public void initBoot() {
        setupToolbar(0, "我的服务", null);
        // Narrow screens get scrollable tabs so the five labels are not squeezed. A width of 600
        // or more spreads them across fixed slots.
        if (DisplayUtil.getScreenWidth(this) < 600) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // The first tab is added as selected while no listener is attached yet, so this triggers
        // no selectTab call; initData shows its fragment instead.
        tabLayout.addTab(tabLayout.newTab().setText("全部"), true);
        tabLayout.addTab(tabLayout.newTab().setText("沟通中"), false);
        tabLayout.addTab(tabLayout.newTab().setText("服务中"), false);
        tabLayout.addTab(tabLayout.newTab().setText("待验收"), false);
        tabLayout.addTab(tabLayout.newTab().setText("待评价"), false);

        // Attached only after all tabs exist, so adding them fires nothing. From here on, each tap
        // reaches onTabSelected.
        tabLayout.setOnTabSelectedListener(this);
    }

    @Override
    public void initData(Intent intent) {
        // Shows the 全部 list, matching the tab already marked selected in initBoot.
        selectTab(0);
    }

    public void initEvent() {

    }

    /**
     * 选中某个Tab
     */
    private void selectTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        // When the activity is recreated, the FragmentManager brings back the fragments by tag
        // while these fields start out null. Looking them up first makes the switch below show the
        // restored fragment instead of adding a second copy under the same tag.
        if (allFragment == null) {
            allFragment = (OrderListFragment) fm.findFragmentByTag("order_1");
        }
        if (communicatingFragment == null) {
            communicatingFragment = (OrderListFragment) fm.findFragmentByTag("order_2");
        }
        if (servicingFragment == null) {
            servicingFragment = (OrderListFragment) fm.findFragmentByTag("order_3");
        }
        if (pendingAcceptFragment == null) {
            pendingAcceptFragment = (OrderListFragment) fm.findFragmentByTag("order_4");
        }
        if (pendingReviewFragment == null) {
            pendingReviewFragment = (OrderListFragment) fm.findFragmentByTag("order_5");
        }
        // Hiding every known fragment and then showing one, all in a single transaction, leaves
        // only the chosen list visible.
        FragmentTransaction transaction = fm.beginTransaction();
        // 隐藏所有Fragment
        hideFragments(transaction);
        // Example: index 2 with servicingFragment still null builds a fragment with type 3, adds
        // it under order_3 and skips show; a later return to index 2 only shows it. An index
        // outside 0 to 4 leaves every list hidden.
        switch (index) {
            case 0:
                if (allFragment ==null) {
                    allFragment = OrderListFragment_.builder().arg("type", 1).build();
                    transaction.add(R.id.order_content_fl, allFragment, "order_1");
                } else {
                    transaction.show(allFragment);
                }
                break;
            case 1:
                if (communicatingFragment == null) {
                    communicatingFragment = OrderListFragment_.builder().arg("type", 2).build();
                    transaction.add(R.id.order_content_fl, communicatingFragment, "order_2");
                } else {
                    transaction.show(communicatingFragment);
                }
                break;
            case 2:
                if (servicingFragment == null) {
                    servicingFragment = OrderListFragment_.builder().arg("type", 3).build();
                    transaction.add(R.id.order_content_fl, servicingFragment, "order_3");
                } else {
                    transaction.show(servicingFragment);
                }
                break;
            case 3:
                if (pendingAcceptFragment == null) {
                    pendingAcceptFragment = OrderListFragment_.builder().arg("type", 4).build();
                    transaction.add(R.id.order_content_fl, pendingAcceptFragment, "order_4");
                } else {
                    transaction.show(pendingAcceptFragment);
                }
                break;
            case 4:
                if (pendingReviewFragment == null) {
                    pendingReviewFragment = OrderListFragment_.builder().arg("type", 5).build();
                    transaction.add(R.id.order_content_fl, pendingReviewFragment, "order_5");
                } else {
                    transaction.show(pendingReviewFragment);
                }
                break;
        }
        // commit schedules the transaction, so the add or show takes effect after this method
        // returns.
        transaction.commit();
    }

    /**
     * 隐藏已经加载的Fragment
     */
    private void hideFragments(FragmentTransaction ft) {
        // Null fields are skipped, so fragments that were never created are left alone.
        if (allFragment != null) {
            ft.hide(allFragment);
        }
        if (communicatingFragment != null) {
            ft.hide(communicatingFragment);
        }
        if (servicingFragment != null) {
            ft.hide(servicingFragment);
        }
        if (pendingAcceptFragment != null) {
            ft.hide(pendingAcceptFragment);
        }
        if (pendingReviewFragment != null) {
            ft.hide(pendingReviewFragment);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions map one to one onto selectTab indexes; any other position does nothing.
        switch (tab.getPosition()) {
            case 0:
                selectTab(0);
                break;
            case 1:
                selectTab(1);
                break;
            case 2:
                selectTab(2);
                break;
            case 3:
                selectTab(3);
                break;
            case 4:
                selectTab(4);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Tapping the current tab again does nothing, so its list is not rebuilt.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public String getName() {
        return "订单";
    }
}
