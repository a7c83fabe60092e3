/*
 * Searches a tapped hot word at once: the word at that position in hotWordList is logged, stored
 * as searchKeyword and passed to clickEventShowSearchResult.
 */
package com.lanvonia.appclient.ui.market;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.db.dao.imp.DBLogDao;

/**
 * 点击热门搜索词直接搜索该词
 */
class HotWordItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    HotWordItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes hotWordList directly, which holds because the grid's adapter is
        // built from that same list.
        String word = activity.hotWordList.get(position).getWord();
        DBLogDao.getInstance().saveActionInfo("search", 2, "action_for_hot_word", "keyword:" + word);
        // The fragments read searchKeyword, so it is set before the results are shown.
        activity.searchKeyword = word;
        activity.clickEventShowSearchResult(word);
    }
}
