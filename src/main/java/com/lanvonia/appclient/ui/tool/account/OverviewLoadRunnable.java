/*
 * Runnable that calls target.refreshTraffic on whichever thread runs it.
 */
package com.lanvonia.appclient.ui.tool.account;

class OverviewLoadRunnable implements Runnable {
    final OverviewActivity_ target;

    OverviewLoadRunnable(OverviewActivity_ target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.refreshTraffic();
    }
}
