/*
 * Dismisses the given HelpDialog on any click, whatever view was clicked.
 */
package com.lanvonia.appclient.ui.tool.account.views;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final HelpDialog dialog;
	DismissClickListener(HelpDialog dlg){
		dialog = dlg;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
