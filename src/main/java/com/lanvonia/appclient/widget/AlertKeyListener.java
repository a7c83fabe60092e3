/*
 * Key listener that treats the back key as closing the alert dialog. It dismisses the dialog
 * first, then notifies the optional back listener.
 */
package com.lanvonia.appclient.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class AlertKeyListener implements DialogInterface.OnKeyListener {

    final AlertViewHelper.OnAlertBackListener backListener;

    AlertKeyListener(AlertViewHelper.OnAlertBackListener backListener) {
        this.backListener = backListener;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();

            if (backListener != null) {
                backListener.onAlertBackClick();
            }

            // Returning true consumes the back key so the default cancel handling does not also
            // run; any other key returns false.
            return true;
        }
        return false;
    }
}
