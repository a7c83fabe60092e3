/*
 * Validates the trimmed phone number with the activity's isValidPhone, then fills a Bundle with
 * the number, toolId and, when available, the tool's name and sale price, and passes it to
 * buyDart.
 */
package com.lanvonia.appclient.ui.tool;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

/**
 * Confirm button of the phone dialog. A valid phone number closes the dialog and starts the
 * purchase with the number and the tool; an invalid one keeps the dialog open.
 */
class PhoneConfirmClickListener implements View.OnClickListener {

	final ToolDetailActivity activity;
	final EditText editText;
	final Dialog dialog;
	final Bundle bundle;

	PhoneConfirmClickListener(ToolDetailActivity activity, EditText editText, Dialog dialog, Bundle bundle) {
		this.activity = activity;
		this.editText = editText;
		this.dialog = dialog;
		this.bundle = bundle;
	}

	@Override
	public void onClick(View v) {
		String phone = editText.getText().toString().trim();
		if (!activity.isValidPhone(phone)) {
			activity.showMessage("请输入正确的手机号码");
			return;
		}
		dialog.dismiss();
		// A passed-in bundle is reused and written into, so its other keys also reach buyDart;
		// without one a new Bundle is made.
		Bundle buyBundle = bundle != null ? bundle : new Bundle();
		buyBundle.putString("mobile", phone);
		buyBundle.putInt("toolId", activity.toolId);
		// When toolDetail is null, toolName and price are left out of the bundle.
		if (activity.toolDetail != null) {
			buyBundle.putString("toolName", activity.toolDetail.getName());
			buyBundle.putString("price", activity.toolDetail.getSalePrice1());
		}
		activity.buyDart(buyBundle);
	}
}
