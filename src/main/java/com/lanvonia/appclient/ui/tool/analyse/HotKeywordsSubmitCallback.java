/*
 * Closes the activity's progress dialog when the keyword submission returns and shows either a
 * fixed success message or the error text.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.tool.account.model.OperationResult;

class HotKeywordsSubmitCallback extends JsonResponseCallback<OperationResult> {

	final HotKeywordsRecomActivity activity;

	HotKeywordsSubmitCallback(HotKeywordsRecomActivity hotkeywordsrecomactivity) {
		activity = hotkeywordsrecomactivity;
	}

	@Override
	public void onSuccess(OperationResult operationResult) {
		// The dialog is dismissed on both paths, so it never stays open after the reply.
		activity.dismissProgressDialog();
		activity.showMessage("提交成功");
	}

	@Override
	public void onFailure(String errorMsg) {
		activity.dismissProgressDialog();
		activity.showMessage(errorMsg);
	}
}
