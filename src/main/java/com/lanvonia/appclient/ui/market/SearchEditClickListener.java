/*
 * Switches the search screen from results back to editing by changing views and state directly on
 * the activity.
 */
package com.lanvonia.appclient.ui.market;

import android.view.View;

/**
 * Tapping the search field while results show goes back to editing: the history and hot words
 * come back, the keyboard opens and the search button works again.
 */
class SearchEditClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchEditClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchEditText.setCursorVisible(true);
        activity.historyListView.setVisibility(View.VISIBLE);
        activity.searchResultLayout.setVisibility(View.GONE);
        // The search callbacks make this button clickable again once a search ends. Here it is
        // released as well, so editing can always start a new search.
        activity.rightNameView.setClickable(true);
        activity.setHideOrShow(1);
    }
}
