/*
 * Callback for loading the settings screen's area and URL data. It stops the loading view on both
 * outcomes; on a good response it stores the result, shows the area and URL, and refills the area
 * list that backs the dropdown.
 */
package com.lanvonia.appclient.ui.tool.examination;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.http.entity.AreaUrlResult;
import com.mirror.android.common.util.CollectionUtils;

/**
 * 体检设置地区监听
 */
class ExaminationSettingDataCallback extends
        JsonResponseCallback<AreaUrlResult> {

    final ExaminationSettingActivity activity;

    ExaminationSettingDataCallback(ExaminationSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AreaUrlResult model) {
        if (activity.loadingView != null) {
            activity.loadingView.notifyFinish();
        }
        if (model != null && model.getErrorCode() == 0) {
            // Storing the result is what lets the area click listener open the dropdown later.
            activity.areaResult = model;
            activity.areaText.setText(model.getArea());
            // With exactly one area the arrow icon is removed, matching the click listener's rule
            // that a dropdown needs at least two areas.
            if (!CollectionUtils.isEmpty(model.getTotal())
                    && model.getTotal().size() < 2) {
                activity.areaText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        0, 0);
            }
            if (!CollectionUtils.isEmpty(model.getTotal())) {
                // Clearing before adding keeps entries from an earlier response out of the shared
                // list; the popup then gets the new list along with the current area name.
                activity.areaItems.clear();
                activity.areaItems.addAll(model.getTotal());
                if (activity.areaPopup != null) {
                    activity.areaPopup.setItems(activity.areaItems,
                            model.getArea());
                }
            }
            activity.httpText.setText(model.getUrl());
        }
    }

    @Override
    public void onFailure(String errorMsg) {
        if (activity.loadingView != null) {
            activity.loadingView.notifyFinish();
        }
    }
}
