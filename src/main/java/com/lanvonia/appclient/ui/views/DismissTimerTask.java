/*
 * Timer task that closes a LoadingDialog when its timer fires, by calling the dialog's cancel().
 */
package com.lanvonia.appclient.ui.views;

import java.util.TimerTask;

class DismissTimerTask extends TimerTask {
    final LoadingDialog owner;

    DismissTimerTask(LoadingDialog loadingDialog) {
        owner = loadingDialog;
    }

    @Override
    public void run() {
        owner.cancel();
    }

}
