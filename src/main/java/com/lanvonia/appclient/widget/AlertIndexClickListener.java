/*
 * Click handler for each OK button of the alert dialog. It reports that button's fixed index to
 * the optional callback, then dismisses the dialog. The index counts from 1 because 0 is the
 * cancel button.
 */
package com.lanvonia.appclient.widget;

import android.app.Dialog;
import android.view.View;

final class AlertIndexClickListener implements View.OnClickListener {
    final AlertViewHelper.AlertViewClickListener callback;
    final int index;
    final Dialog dialog;

    AlertIndexClickListener(AlertViewHelper.AlertViewClickListener callback, int index, Dialog dialog) {
        this.callback = callback;
        this.index = index;
        this.dialog = dialog;
    }



    @Override
    public void onClick(View v) {

        if (callback != null) {
            callback.OnAlertViewClick(index);
        }

        dialog.dismiss();
    }
}
