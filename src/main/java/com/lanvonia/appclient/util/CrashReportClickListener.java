/*
 * Positive-button handler of the crash dialog from ContractCallback.sendAppCrashReport. It
 * dismisses the dialog, opens a chooser for an ACTION_SEND mail with the report as its text, then
 * exits the app.
 */
package com.lanvonia.appclient.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.lanvonia.appclient.AppContext;
import com.lanvonia.appclient.R;

final class CrashReportClickListener implements DialogInterface.OnClickListener {

    final Context context;
    final String reportText;

    CrashReportClickListener(Context context, String reportText) {
        this.context = context;
        this.reportText = reportText;
    }

    @SuppressWarnings("deprecation")
	@Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // message/rfc822 narrows the chooser to apps that handle mail.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "reports@company.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_error_text_report));
        emailIntent.putExtra(Intent.EXTRA_TEXT, reportText);
        context.startActivity(Intent.createChooser(emailIntent, context.getString(R.string.app_error_text_report_send)));
        // AppExit runs as soon as the chooser starts, not after any mail is sent.
        AppContext.getAppManager().AppExit();
    }

}
