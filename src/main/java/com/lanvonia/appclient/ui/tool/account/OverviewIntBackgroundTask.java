/*
 * Background task that calls target.loadData with the index stored at construction when the
 * executor runs it; a thrown Throwable is passed to the default uncaught exception handler.
 */
package com.lanvonia.appclient.ui.tool.account;

import org.androidannotations.api.BackgroundExecutor;

class OverviewIntBackgroundTask extends BackgroundExecutor.Task {
    final OverviewActivity_ target;
    final int index;

    OverviewIntBackgroundTask(OverviewActivity_ target, String id, int delay, String serial, int index) {
        super(id, delay, serial);
        this.target = target;
        this.index = index;
    }

    @Override
    public void execute() {
        try {
            this.target.loadData(this.index);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
