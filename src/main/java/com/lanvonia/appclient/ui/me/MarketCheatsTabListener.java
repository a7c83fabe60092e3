/*
 * On tab selection, looks up the column at the selected index in MarketCheatsActivity.columns,
 * shows the fragment for that column using its id as a string and its name, then logs the tab
 * name.
 */
package com.lanvonia.appclient.ui.me;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.ui.me.model.ColumnItem;
import com.lanvonia.appclient.ui.tool.views.VpIndicator;

/**
 * Tab切换监听器.
 */
class MarketCheatsTabListener implements VpIndicator.OnIndicatorSelectedListener {
    final MarketCheatsActivity activity;

    MarketCheatsTabListener(MarketCheatsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndicatorSelected(int index) {
        // The index must lie within columns, since get throws for any index outside the list.
        ColumnItem column = activity.columns.get(index);
        int columnId = column.getColumnId();
        String columnName = column.getColumnName();
        activity.showFragment(String.valueOf(columnId), columnName);
        
        //记录动作日志
        DBLogDao.getInstance().saveActionInfo("knowledge", 2, "action_for_knowledge_tab", "tab:" + columnName);
    }
}
