package com.lanvonia.appclient.ui.tool.account;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background job running loadFlagged with a boolean that is fixed when the task is created.
 */
class OverviewBooleanBackgroundTask extends BackgroundExecutor.Task {
    final OverviewActivity_ target;
    final boolean flag;

    OverviewBooleanBackgroundTask(OverviewActivity_ target, String str, int i, String str2, boolean flag) {
        super(str, i, str2);
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void execute() {
        // Failures, Errors included, go to the default uncaught-exception handler of the current
        // worker thread.
        try {
            this.target.loadFlagged(this.flag);
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
