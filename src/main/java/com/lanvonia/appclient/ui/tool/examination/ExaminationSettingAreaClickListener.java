/*
 * Handles clicks on the area field of the examination settings screen: it records an analytics
 * event, then opens the area dropdown only when the loaded area result has error code 0 and lists
 * at least two areas.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.view.View;

import com.lanvonia.appclient.R;
import com.mirror.android.common.util.CollectionUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 地区监听
 */
class ExaminationSettingAreaClickListener implements View.OnClickListener {

    final ExaminationSettingActivity activity;

    ExaminationSettingAreaClickListener(ExaminationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(activity, "set_area");
        // With no loaded result or a single area there is nothing to choose, so the click only
        // records the event; the data callback also removes the arrow icon in the single-area
        // case.
        if (activity.areaResult != null
                && activity.areaResult.getErrorCode() == 0
                && !CollectionUtils.isEmpty(activity.areaResult.getTotal())
                && activity.areaResult.getTotal().size() > 1) {
            /* 下拉图标变化 */
            activity.areaText
                    .setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.overview_titel_arrow_grey_up,
                            0);
            // The arrow has just been switched to the up icon; areaPopup must already exist when
            // this condition passes.
            activity.areaPopup.showAsDropDown(activity.areaText, true, 0);
        }
    }
}
