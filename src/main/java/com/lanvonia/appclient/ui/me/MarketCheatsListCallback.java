/*
 * Applies a page of articles to MarketCheatsListFragment: a refresh replaces the adapter's list,
 * any other load appends to it, and the paging window moves forward by the number of rows
 * received. Both outcomes hide the progress indicator and end the list's pull state, so the list
 * never stays stuck in its refreshing state.
 */
package com.lanvonia.appclient.ui.me;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.model.ArticleMessage;
import com.lanvonia.appclient.ui.me.model.ArticleListResponse;

import java.util.List;

class MarketCheatsListCallback extends JsonResponseCallback<ArticleListResponse> {
    final MarketCheatsListFragment fragment;
    final boolean isRefresh;
    
    MarketCheatsListCallback(MarketCheatsListFragment fragment, boolean refresh) {
        this.fragment = fragment;
        isRefresh = refresh;
    }

    @Override
    public void onSuccess(ArticleListResponse response) {
        fragment.hideProgress();
        if (response != null) {
            List<ArticleMessage> articles = response.getDatas();
            if (articles != null) {
                int count = articles.size();
                if (count > 0) {
                    if (isRefresh) {
                        fragment.adapter.setArticles(articles);
                    } else {
                        fragment.adapter.addArticles(articles);
                    }
                    // Worked example: with pageBegin 0 and 10 articles received, pageBegin becomes
                    // 10 and pageEnd 10 + 10 - 1 = 19; an empty or null list leaves both
                    // unchanged.
                    fragment.pageBegin += count;
                    fragment.pageEnd = fragment.pageBegin + 10 - 1;
                }
            }
        }
        fragment.listView.onRefreshComplete();
    }

    @Override
    public void onFailure(String errorString) {
        fragment.hideProgress();
        fragment.showMessage(errorString);
        fragment.listView.onRefreshComplete();
    }
}
