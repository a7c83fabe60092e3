/*
 * Background task that calls target.loadCurrentData when BackgroundExecutor runs it, scheduled by
 * id, delay and serial; any Throwable is forwarded to the default uncaught exception handler.
 */
package com.lanvonia.appclient.ui.tool.account;

import org.androidannotations.api.BackgroundExecutor;

class OverviewBackgroundTask extends BackgroundExecutor.Task {
    final OverviewActivity_ target;

    OverviewBackgroundTask(OverviewActivity_ target, String id, int delay, String serial) {
        super(id, delay, serial);
        this.target = target;
    }

    @Override
    public void execute() {
        try {
            this.target.loadCurrentData();
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
