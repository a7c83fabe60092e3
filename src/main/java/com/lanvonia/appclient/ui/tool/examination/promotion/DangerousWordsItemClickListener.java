/*
 * Toggles a keyword row on tap by flipping both its check image and the activity's checkedStates
 * entry for that position, so later reads of the selection match what is on screen.
 */
package com.lanvonia.appclient.ui.tool.examination.promotion;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.lanvonia.appclient.R;

/**
 * 项目点击
 */

class DangerousWordsItemClickListener implements AdapterView.OnItemClickListener {
    private final HighCostDangerousWordsActivity activity;

    DangerousWordsItemClickListener(HighCostDangerousWordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position equal to the adapter's count lies past its items, such as a footer row, so
        // taps there are ignored.
        if (position != activity.adapter.getCount()) {
            ImageView checkImageView = (ImageView) view.findViewById(R.id.check_iv);
            if (activity.checkedStates.get(position)) {
                checkImageView.setBackgroundResource(R.drawable.keyword_not_checked);
                activity.checkedStates.put(position, false);
            } else {
                checkImageView.setBackgroundResource(R.drawable.keyword_checked);
                activity.checkedStates.put(position, true);
            }
        }
    }
}
