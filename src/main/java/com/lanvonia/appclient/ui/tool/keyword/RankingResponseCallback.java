/*
 * Receives the asynchronous ranking response started by KeywordRankingActivity.loadRanking and
 * pushes it into the activity. A null or empty result shows the no-data prompt. A non-empty one
 * becomes rankingList, sorted by consume descending with the sort state reset to match, and the
 * table is refreshed. Both success and failure finish the loading dialog.
 */
package com.lanvonia.appclient.ui.tool.keyword;

import android.view.View;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.ModelListResult;
import com.mirror.android.common.util.CollectionUtils;

import java.util.Collections;

class RankingResponseCallback
    extends JsonResponseCallback<ModelListResult>
{

    final KeywordRankingActivity activity;

    @Override
    public void onSuccess(ModelListResult response) {
        try {
            // A null response and an empty list both count as no data; rankingList and rowCount
            // then keep their previous values.
            if (response == null || CollectionUtils.isEmpty(response.getDatas())) {
                activity.showNoData();
            } else {
                activity.rankingList = response;
                activity.noDataLayout.setVisibility(View.GONE);
                // The sort state is reset along with the sort, so the header shows 消费 ↓ whatever
                // column was sorted before a reload.
                Collections.sort(response.getDatas(), new ConsumeDescComparator(this));
                activity.sortColumn = 0;
                activity.sortDescending = true;
                // rowCount drives getRowCount; without it the adapter would keep reporting the old
                // number of rows.
                activity.rowCount = response.getDatas().size();
                activity.tableAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (activity.loadingView != null) {
            activity.loadingView.notifyFinish();
        }
    }

    RankingResponseCallback(KeywordRankingActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public void onFailure(String message) {
        // A failed request shows the same prompt as an empty result.
        activity.showNoData();
        if (activity.loadingView != null) {
            activity.loadingView.notifyFinish();
        }
    }

}
