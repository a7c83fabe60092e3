/*
 * Starts a search from the keyboard by calling the activity's searchWordEvent, the same entry the
 * title bar's search button uses.
 */
package com.lanvonia.appclient.ui.market;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search key, or Enter on a hardware keyboard, starts the search.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for many soft-keyboard actions, so it is checked first. Only the key-down
        // of Enter counts, so a single press that also sends a key-up starts one search, not two.
        boolean enterDown = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_SEARCH || enterDown) {
            activity.searchWordEvent();
            // Returning true consumes the action. Any other action returns false and gets the
            // default handling.
            return true;
        }
        return false;
    }
}
