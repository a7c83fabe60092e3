/*
 * Reacts to column tab selection in CheatsFragment by showing that column's article fragment,
 * looked up by id and name. It logs a tab click for every selection after the first.
 */
package com.lanvonia.appclient.ui.learn;

import android.support.design.widget.TabLayout;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.me.model.ColumnItem;

/**
 * 栏目Tab切换：显示该栏目的文章列表。首次自动选中不记日志
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    final CheatsFragment fragment;

    TabSelectedListener(CheatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab position indexes columns directly, so the tabs must be built in the same order
        // as that list.
        ColumnItem column = fragment.columns.get(tab.getPosition());
        fragment.showColumnFragment(String.valueOf(column.getColumnId()), column.getColumnName());
        if (fragment.isFirst) {
            fragment.isFirst = false;
        } else {
            DBLogDao.getInstance().saveActionInfo("knowledge", 2, "action_for_knowledge_tab",
                    "tab:" + column.getColumnName());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
