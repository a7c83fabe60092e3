/*
 * BackgroundExecutor task that runs chartView's super$initDataOnBackground when the executor
 * schedules it under the given id, delay and serial; any Throwable is passed to the default
 * uncaught exception handler rather than left on the executor thread.
 */
package com.lanvonia.appclient.ui.tool.account;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Background job calling the base initDataOnBackground of chartView.
 */
class HorizontalChartBackgroundTask extends BackgroundExecutor.Task {
    final HorizontalChartView_ chartView;

    HorizontalChartBackgroundTask(HorizontalChartView_ chartView, String id, int delay, String serial) {
        super(id, delay, serial);
        this.chartView = chartView;
    }

    @Override
    public void execute() {
        try {
            this.chartView.super$initDataOnBackground();
        } catch (Throwable th) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), th);
        }
    }
}
