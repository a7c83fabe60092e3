/*
 * Runs a search again from a tapped history row. The position is mapped to a history index, and
 * the word at that index is logged, becomes searchKeyword and has its results shown.
 */
package com.lanvonia.appclient.ui.market;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

/**
 * 点击搜索历史再次搜索该词。列表头（热门搜索）不是历史项。
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    HistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with one header, position 1 is history index 0, and position 0 is the header,
        // which the check below drops.
        int index = position - activity.historyListView.getHeaderViewsCount();
        if (index < 0 || index >= activity.historyAdapter.getCount()) {
            return;
        }
        String word = activity.historyAdapter.getItem(index);
        DBLogDao.getInstance().saveActionInfo("search", 2, "action_for_history_word",
                "keyword:" + word);
        activity.searchKeyword = word;
        activity.clickEventShowSearchResult(word);
    }
}
