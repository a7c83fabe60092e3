/*
 * Click handler for the cancel button of the alert dialog built by AlertViewHelper. It reports
 * position 0 to the optional callback, then dismisses the dialog.
 */
package com.lanvonia.appclient.widget;

import android.app.Dialog;
import android.view.View;

final class AlertButtonListener implements View.OnClickListener {
    final AlertViewHelper.AlertViewClickListener callback;
    final Dialog dialog;

    AlertButtonListener(AlertViewHelper.AlertViewClickListener callback, Dialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {

        if (callback != null) {
            callback.OnAlertViewClick(0);
        }
        dialog.dismiss();
    }
}
