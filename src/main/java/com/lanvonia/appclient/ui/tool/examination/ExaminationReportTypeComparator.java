/*
 * Orders report score items in ascending order of their sitem number; the stored activity is not
 * used while comparing.
 */
package com.lanvonia.appclient.ui.tool.examination;

import android.annotation.SuppressLint;

import com.lanvonia.appclient.http.model.ScoreItem;

import java.util.Comparator;

/**
 * 体检指标按序号排序
 */
class ExaminationReportTypeComparator implements Comparator<ScoreItem> {

    final ExaminationReportActivity activity;

    ExaminationReportTypeComparator(ExaminationReportActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("UseValueOf")
    @Override
    public int compare(ScoreItem lhs, ScoreItem rhs) {
        // Comparing Integer values rather than subtracting avoids overflow with large or negative
        // numbers: subtracting -2147483648 from 1 would wrap around.
        return new Integer(lhs.getSitem()).compareTo(Integer.valueOf(rhs.getSitem()));
    }
}
