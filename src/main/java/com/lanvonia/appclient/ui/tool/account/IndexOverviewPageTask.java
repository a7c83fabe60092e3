/*
 * Background task that calls activity.loadPage with the flag captured at construction when
 * BackgroundExecutor runs it; id, delay and serial go to the base Task, and any Throwable is
 * handed to the default uncaught exception handler.
 */
package com.lanvonia.appclient.ui.tool.account;

import org.androidannotations.api.BackgroundExecutor;

class IndexOverviewPageTask extends BackgroundExecutor.Task {
    final IndexOverviewActivity_ activity;
    final boolean flag;

    IndexOverviewPageTask(IndexOverviewActivity_ activity, String id, int delay, String serial, boolean flag) {
        super(id, delay, serial);
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void execute() {
        try {
            this.activity.loadPage(this.flag);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
