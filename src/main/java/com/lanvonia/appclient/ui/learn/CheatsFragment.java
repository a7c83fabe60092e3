/*
 * Shows sales columns as tabs and shows one MarketCheatsListFragment per column below them. On
 * start it opens a loading dialog and requests the column list; the callback receives this
 * fragment so it can call fillTabs and hideLoading. A ColumnSelectedEvent looks up the column's
 * position, scrolls the tab strip there on a later UI pass, and shows that column's list, creating
 * it only the first time. Each list is tagged with its column id, and the list reads its tag back
 * as the id it requests.
 */
package com.lanvonia.appclient.ui.learn;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.lanvonia.appclient.R;
import com.lanvonia.appclient.api.ApiUrls;
import com.lanvonia.appclient.event.ColumnSelectedEvent;
import com.lanvonia.appclient.http.BaseHttpClient;
import com.lanvonia.appclient.ui.BaseFragment;
import com.lanvonia.appclient.ui.me.MarketCheatsListFragment;
import com.lanvonia.appclient.ui.me.model.ColumnItem;
import com.lanvonia.appclient.ui.me.model.ColumnListResponse;
import com.lanvonia.appclient.util.FragmentFactory;
import com.mirror.android.common.util.CollectionUtil;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_cheats)
public class CheatsFragment extends BaseFragment {

    @ViewById(R.id.tab_layout)
    TabLayout              tabLayout;

    /**
     * The child manager keeps the column lists inside this fragment and finds them by tag.
     */
    private FragmentManager fragmentManager;
    private Dialog          loadingDialog;

    /**
     * Column order matches tab order, and findColumnIndex relies on this to turn an id into a tab
     * index.
     */
    List<ColumnItem>        columns;

    boolean isFirst = true;

    @AfterViews
    protected void initViews() {
        initBoot();

        initData();

        bindListeners();
    }

    @Override
    public void initBoot() {
        fragmentManager = getChildFragmentManager();
    }

    @Override
    public void initData() {
        showLoading();

        loadColumns();
    }

    private void bindListeners() {
        tabLayout.setOnTabSelectedListener(new TabSelectedListener(this));
    }

    private void loadColumns() {
        BaseHttpClient.httpGetAsync(ApiUrls.GET_SALES_COLUMNS, new ColumnsCallback(this));
    }

    /**
     * Runs on the main thread. Empty ids, and ids not among the loaded columns, are ignored, so an
     * event that arrives before fillTabs has run does nothing.
     */
    public void onEventMainThread(ColumnSelectedEvent event) {
        String columnId = event.getColumnId();
        if (TextUtils.isEmpty(columnId)) {
            return;
        }

        // 查找下标
        String[] temps = findColumnIndex(columnId);
        if (temps == null) {
            return;
        }

        // The index was written with String.valueOf on an int, so reading it back cannot fail to
        // parse.
        int index = Integer.valueOf(temps[0]);
        // Posting puts off the scroll until the tab strip has handled pending layout.
        tabLayout.post(new ScrollToTabRunnable(this, index));

        // 替换Fragment
        showColumnFragment(columnId, temps[1]);
    }

    /**
     * Tabs are added unselected, so filling the strip selects no tab.
     */
    final void fillTabs(ColumnListResponse response) {
        columns = response.getData();
        // A null or empty list adds no tabs, although columns is still replaced by it.
        if (CollectionUtil.isEmpty(columns)) {
            return;
        }

        if (!CollectionUtil.isEmpty(columns)) {
            for (ColumnItem column : columns) {
                TabLayout.Tab tab = tabLayout.newTab().setText(column.getColumnName());
                tabLayout.addTab(tab, false);
            }
        }
    }

    // 返回 {下标, 栏目名}，未找到时返回 null
    final String[] findColumnIndex(String columnId) {
        if (!CollectionUtil.isEmpty(columns)) {
            ColumnItem column;
            for (int i = 0; i < columns.size(); i++) {
                column = columns.get(i);
                // Ids are compared as strings, and the first match wins. Example: column id 12 at
                // position 3 gives {"3", its name}.
                if (columnId.equals(String.valueOf(column.getColumnId()))) {
                    String[] temps = new String[2];
                    temps[0] = String.valueOf(i);
                    temps[1] = column.getColumnName();
                    return temps;
                }
            }
        }

        return null;
    }

    final void showColumnFragment(String columnId, String columnName) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Every child is hidden first, so only the chosen column is visible after the commit.
        hideAllFragments(ft);

        // The column id is the tag, so each column keeps one list that is reused when it is chosen
        // again.
        MarketCheatsListFragment clf = (MarketCheatsListFragment) fragmentManager.findFragmentByTag(columnId);
        if (clf == null) {
            clf = FragmentFactory.getMarketCheatsListFragment();
            Bundle bundle = new Bundle();
            // The list reads "name" from its arguments in initBoot, so the Bundle must be set
            // before the fragment is added.
            bundle.putString("name", columnName);
            clf.setArguments(bundle);

            ft.add(R.id.fl_cheats_container, clf, columnId);
        } else {
            ft.show(clf);
        }

        ft.commit();
    }

    private void hideAllFragments(FragmentTransaction ft) {
        // The support manager's list can hold null slots, which is why each entry is checked.
        List<Fragment> fragments = fragmentManager.getFragments();
        if (!CollectionUtil.isEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    ft.hide(fragment);
                }
            }
        }
    }

    private void showLoading() {
        // An existing dialog is reused; hideLoading drops it, so the next call builds a new one.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(getActivity(), "加载中...");
        }
        loadingDialog.show();
    }

    /**
     * Does nothing when no dialog exists, so a repeated call has no effect.
     */
    final void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public String getName() {
        return "营销秘籍";
    }

}
