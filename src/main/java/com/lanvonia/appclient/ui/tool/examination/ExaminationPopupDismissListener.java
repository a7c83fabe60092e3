package com.lanvonia.appclient.ui.tool.examination;

import android.widget.PopupWindow;

import com.lanvonia.appclient.R;
import com.mirror.android.common.util.CollectionUtils;

/**
 * Restores the down arrow when the area popup closes, so closing it without a pick looks the same
 * as after a pick.
 */
class ExaminationPopupDismissListener implements PopupWindow.OnDismissListener {

    final ExaminationSettingActivity activity;

    ExaminationPopupDismissListener(ExaminationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        if (activity.areaResult != null && activity.areaResult.getErrorCode() == 0) {
            if (!CollectionUtils.isEmpty(activity.areaResult.getTotal())
                    && activity.areaResult.getTotal().size() > 1) {
                activity.areaText.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.overview_titel_arrow_grey_down, 0);
            }
        }
    }

}
