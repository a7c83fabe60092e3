/*
 * Runnable that later calls target.loadAccountData with the index captured at construction.
 */
package com.lanvonia.appclient.ui.tool.account;

class OverviewIntRunnable implements Runnable {
    final OverviewActivity_ target;
    final int index;

    OverviewIntRunnable(OverviewActivity_ target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public void run() {
        target.loadAccountData(index);
    }
}
