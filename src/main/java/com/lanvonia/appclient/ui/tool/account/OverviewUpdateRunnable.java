/*
 * Runnable that calls target.updateBindPrompt on whichever thread runs it.
 */
package com.lanvonia.appclient.ui.tool.account;

class OverviewUpdateRunnable implements Runnable {
    final OverviewActivity_ target;

    OverviewUpdateRunnable(OverviewActivity_ target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.updateBindPrompt();
    }
}
