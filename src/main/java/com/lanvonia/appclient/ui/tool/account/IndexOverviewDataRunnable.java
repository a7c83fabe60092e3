/*
 * Holds a ServiceBeforeAfterRecords value so activity.showRecords can be called with it later, on
 * whatever thread runs this Runnable.
 */
package com.lanvonia.appclient.ui.tool.account;

import com.lanvonia.appclient.http.entity.ServiceBeforeAfterRecords;

class IndexOverviewDataRunnable implements Runnable {
    final IndexOverviewActivity_ activity;
    final ServiceBeforeAfterRecords data;

    IndexOverviewDataRunnable(IndexOverviewActivity_ activity, ServiceBeforeAfterRecords data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void run() {
        this.activity.showRecords(this.data);
    }
}
