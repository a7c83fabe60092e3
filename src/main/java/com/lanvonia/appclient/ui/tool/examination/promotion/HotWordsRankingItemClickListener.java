/*
 * Item click listener for the HotWordsRankingTerribleActivity list whose handler is empty, so
 * tapping a row itself does nothing.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;
import android.widget.AdapterView;

class HotWordsRankingItemClickListener implements AdapterView.OnItemClickListener {

    final HotWordsRankingTerribleActivity activity;

    HotWordsRankingItemClickListener(HotWordsRankingTerribleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
