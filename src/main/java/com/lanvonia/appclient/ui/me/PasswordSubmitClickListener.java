/*
 * Reads both password fields into the activity, compares them, and checks the first one with
 * isValidPassword. Only when both pass does it build the request, show the progress dialog and
 * call submitUpdatePassword.
 */
package com.lanvonia.appclient.ui.me;

import android.util.Base64;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码, 提交事件监听器.
 * 
 */
class PasswordSubmitClickListener implements View.OnClickListener {
	final ChangePasswordActivity activity;
	
	PasswordSubmitClickListener(ChangePasswordActivity activity) {
		this.activity = activity;
	}

	/**
	 * Both fields are copied onto the activity first; the request is sent only if they match and
	 * isValidPassword accepts the text.
	 */
	public void onClick(View v) {
		activity.passwordText = activity.passwordEdit.getText().toString();
		activity.confirmText = activity.confirmPasswordEdit.getText().toString();
		
		// A new map is built on every tap, so nothing from an earlier attempt is carried over.
		Map<String, Object> params = new HashMap<String, Object>();
		// Two empty fields count as matching, so empty input reaches isValidPassword.
		if (!activity.passwordText.equals(activity.confirmText)) {
		    activity.showMessage("两次输入密码不一致，请重新输入！");
		} else if (activity.isValidPassword(activity.passwordText)) {
		    // Sent Base64-encoded with the platform default charset; Base64.DEFAULT also adds a
		    // trailing newline.
		    params.put("password", new String(Base64.encode(activity.passwordText.getBytes(), Base64.DEFAULT)));
            // The dialog is shown only once the request is about to go out, so a failed check
            // never leaves it on screen.
            activity.showProgressDialog();
		    activity.submitUpdatePassword(params);
		}
	}
	
}
