/*
 * Runnable that calls target.refreshAll on whichever thread runs it.
 */
package com.lanvonia.appclient.ui.tool.account;

class OverviewSimpleRunnable implements Runnable {
    final OverviewActivity_ target;

    OverviewSimpleRunnable(OverviewActivity_ target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.refreshAll();
    }
}
