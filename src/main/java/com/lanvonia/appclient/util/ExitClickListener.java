/*
 * Negative-button handler of the crash dialog: it dismisses the dialog, then exits the app through
 * AppExit.
 */
package com.lanvonia.appclient.util;

import android.content.DialogInterface;

import com.lanvonia.appclient.AppContext;

final class ExitClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppContext.getAppManager().AppExit();
    }

}
