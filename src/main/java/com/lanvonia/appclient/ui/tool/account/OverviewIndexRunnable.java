/*
 * Runnable that later calls target.loadTrafficData with the index fixed at construction.
 */
package com.lanvonia.appclient.ui.tool.account;

class OverviewIndexRunnable implements Runnable {
    final OverviewActivity_ target;
    final int index;

    OverviewIndexRunnable(OverviewActivity_ target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        target.loadTrafficData(index);
    }
}
