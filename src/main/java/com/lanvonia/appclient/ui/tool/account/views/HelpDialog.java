/*
 * Shows one help message in a dialog without a title; tapping the message or outside it closes the
 * dialog.
 */
package com.lanvonia.appclient.ui.tool.account.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.lanvonia.appclient.R;

public class HelpDialog extends Dialog{
    private TextView messageText;
    
    /**
     * This constructor sets no content or message, so messageText stays null.
     */
    public HelpDialog(Context context) {
        super(context);
    }
    
    public HelpDialog(Context context, String message){
        super(context);
        // Android requires window features before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_help);
        setCanceledOnTouchOutside(true);
        messageText = (TextView)findViewById(R.id.msg);
        messageText.setText(message);
        messageText.setOnClickListener(new DismissClickListener(this));
    }
}
