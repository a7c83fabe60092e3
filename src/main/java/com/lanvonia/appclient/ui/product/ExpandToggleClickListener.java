/*
 * Toggles the activity's collapsible standard-service section on each click, flipping its
 * visibility and swapping the arrow icon to match. The listener reads and writes the activity's
 * views directly, so those fields must be set before any click.
 */
package com.lanvonia.appclient.ui.product;

import android.view.View;

import com.lanvonia.appclient.R;

/**
 * @Description:展开/收起标准服务项控制
 * 
 */
class ExpandToggleClickListener implements View.OnClickListener {
    final CategoryProductDetailsActivity activity;

    ExpandToggleClickListener(CategoryProductDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.serviceHideLayout.getVisibility() == View.GONE) {
            activity.serviceHideLayout.setVisibility(View.VISIBLE);
            activity.moreStandardIcon.setImageResource(R.drawable.stadard_service_project_up);

        } else {
            activity.serviceHideLayout.setVisibility(View.GONE);
            activity.moreStandardIcon.setImageResource(R.drawable.stadard_service_project_down);
        }
    }

}
