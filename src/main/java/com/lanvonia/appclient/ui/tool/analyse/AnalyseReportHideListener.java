/*
 * Hides the report activity's bind prompt layout on click, using INVISIBLE so it still keeps its
 * space.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

class AnalyseReportHideListener implements View.OnClickListener {
    final AnalyseReportActivity activity;

    AnalyseReportHideListener(AnalyseReportActivity analysereportactivity) {
        activity = analysereportactivity;
    }

    @Override
    public void onClick(View v) {
        activity.bindPromptLayout.setVisibility(View.INVISIBLE);
    }
}
