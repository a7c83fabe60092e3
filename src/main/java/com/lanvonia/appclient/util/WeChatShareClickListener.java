/*
 * Click handler for the chat button of the dialog from ContractCallback.shareFunctionWithUI. It
 * holds the title, page URL, description and thumbnail captured when the dialog was built. On a
 * click it passes them to shareToWX and then dismisses the dialog, so the request is sent first.
 */
package com.lanvonia.appclient.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

final class WeChatShareClickListener implements View.OnClickListener {
    final Activity activity;
    final String title;
	final String webpageUrl;
	final String description;
	final Bitmap thumbnail;
	final Dialog dialog;

    WeChatShareClickListener(Activity activity, String title, String webpageUrl, String description, Bitmap thumbnail, Dialog dialog) {
        this.activity = activity;
        this.title = title;
        this.webpageUrl = webpageUrl;
        this.description = description;
        this.thumbnail = thumbnail;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        ContractCallback.shareToWX(activity, title, webpageUrl, description, thumbnail);
        dialog.dismiss();
    }
}
