/*
 * Clears the search history: it logs the action, empties the in-memory list and overwrites the
 * stored cache, then reloads from that cache.
 */
package com.lanvonia.appclient.ui.market;

import android.view.View;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;
import com.lanvonia.appclient.db.dao.imp.SearchCacheDao;
import com.lanvonia.appclient.ui.market.model.SearchCache;

import java.util.ArrayList;

/**
 * 清空搜索历史：保存一个空的历史，再重新加载（历史区随之隐藏）
 */
class ClearHistoryClickListener implements View.OnClickListener {
    final SearchActivity activity;

    ClearHistoryClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DBLogDao.getInstance().saveActionInfo("search", 2, "action_for_clear_history", null);
        activity.searchHistory.clear();
        SearchCache emptyCache = new SearchCache();
        emptyCache.setDatas(new ArrayList<String>());
        // Saved under the same searchContent key, so the following loadCacheData call reads back
        // the empty list.
        new SearchCacheDao(activity).setResponse("searchContent", "searchContent", 1000L,
                emptyCache);
        activity.loadCacheData();
    }
}
