/*
 * Handles the hot-word reply on the search page. The activity's hotWordList is refilled from the
 * response; then either the hot search section is hidden, or a new SearchResultAdapter is bound to
 * the grid, the grid is sized and the first word becomes the hint.
 */
package com.lanvonia.appclient.ui.market;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.market.adapter.SearchResultAdapter;
import com.lanvonia.appclient.ui.market.model.HotWordListResponse;

/**
 * Fills the hot-word grid. The first hot word becomes the hint, which a search with an empty field
 * uses. With no hot words the section is hidden.
 */
class HotSearchWordCallback extends JsonResponseCallback<HotWordListResponse> {
    final SearchActivity activity;

    HotSearchWordCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HotWordListResponse response) {
        activity.dismissProgressDialog();
        // The list is cleared before adding, so a repeated load replaces the words instead of
        // stacking them; a null reply leaves the list empty.
        activity.hotWordList.clear();
        if (response != null && response.getData() != null) {
            activity.hotWordList.addAll(response.getData());
        }
        if (activity.hotWordList.isEmpty()) {
            activity.hotSearchLayout.setVisibility(View.GONE);
            return;
        }
        activity.hotSearchLayout.setVisibility(View.VISIBLE);
        activity.searchAdapter = new SearchResultAdapter(activity, activity.hotWordList);
        activity.hotSearchGrid.setAdapter(activity.searchAdapter);
        activity.setListViewHeightBasedOnChildren(activity.hotSearchGrid);
        activity.hintWord = activity.hotWordList.get(0).getWord();
        activity.searchEditText.setHint(activity.hintWord);
    }

    @Override
    public void onFailure(String errorInfo) {
        activity.dismissProgressDialog();
        // On failure the section is hidden, while hotWordList and the hint keep their earlier
        // values.
        activity.hotSearchLayout.setVisibility(View.GONE);
    }
}
