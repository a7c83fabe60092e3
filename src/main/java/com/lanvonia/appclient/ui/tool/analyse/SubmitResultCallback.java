/*
 * Ends a keyword submit started by the submit listener. The progress dialog is dismissed on both
 * paths. Success shows a fixed confirmation without reading the result, and failure shows the
 * failure message.
 */
package com.lanvonia.appclient.ui.tool.analyse;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.tool.account.model.OperationResult;

/**
 * Description : 关键词提交结果
 * 
 */
class SubmitResultCallback extends JsonResponseCallback<OperationResult> {
	final AllRepeatWordsActivity activity;

	SubmitResultCallback(AllRepeatWordsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(OperationResult result) {
		activity.dismissProgressDialog();
		activity.showMessage("提交成功");
	}

	@Override
	public void onFailure(String message) {
		activity.dismissProgressDialog();
		activity.showMessage(message);
	}
}
