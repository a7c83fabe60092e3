/*
 * Background task that calls target.loadFlagged with the flag fixed at construction; id, delay and
 * serial are handed to the base Task, and any Throwable is forwarded to the default uncaught
 * exception handler.
 */
package com.lanvonia.appclient.ui.tool.account;

import org.androidannotations.api.BackgroundExecutor;

class OverviewBooleanBackgroundTask extends BackgroundExecutor.Task {
    final OverviewActivity_ target;
    final boolean flag;

    OverviewBooleanBackgroundTask(OverviewActivity_ target, String id, int delay, String serial, boolean flag) {
        super(id, delay, serial);
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void execute() {
        try {
            this.target.loadFlagged(this.flag);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
