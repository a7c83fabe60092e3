/*
 * Passes each click to the report activity's own onClick, which branches on the clicked view.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import android.view.View;

class AnalyseReportClickForwarder5
implements View.OnClickListener {
    final AnalyseReportActivity_ activity;

    AnalyseReportClickForwarder5(AnalyseReportActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onClick(v);
    }
}
