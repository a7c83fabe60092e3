/*
 * Hides the bind-account banner on the report screen; INVISIBLE keeps its space in the layout.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.view.View;

/**
 * Banner点击隐藏
 */
class ExaminationReportHideBannerListener implements
        View.OnClickListener {

    final ExaminationReportActivity activity;

    ExaminationReportHideBannerListener(
            ExaminationReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bindPromptLayout.setVisibility(View.INVISIBLE);
    }
}
