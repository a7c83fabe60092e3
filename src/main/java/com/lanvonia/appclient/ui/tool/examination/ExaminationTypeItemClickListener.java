/*
 * Handles a pick in the area popup list. The chosen string from areaItems goes into areaText. The
 * down arrow is set when the area result loaded with error code 0 and holds more than one entry.
 * The popup then records the picked position before closing.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.view.View;
import android.widget.AdapterView;

import com.lanvonia.appclient.R;
import com.mirror.android.common.util.CollectionUtils;

/**
 * Copies the picked area into areaText, then records the selection before closing the popup.
 */
class ExaminationTypeItemClickListener implements AdapterView.OnItemClickListener {

    final ExaminationSettingActivity activity;

    ExaminationTypeItemClickListener(ExaminationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.areaText.setText(activity.areaItems.get(position));
        // 列表多于一项时，显示向下的箭头
        if (activity.areaResult != null && activity.areaResult.getErrorCode() == 0) {
            if (!CollectionUtils.isEmpty(activity.areaResult.getTotal())
                    && activity.areaResult.getTotal().size() > 1) {
                activity.areaText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.overview_titel_arrow_grey_down, 0);
            }
        }
        // Recording the selection before dismiss means the popup already holds the picked row when
        // it closes.
        activity.areaPopup.setSelectedItem(position);
        activity.areaPopup.dismiss();
    }

}
