/*
 * JSON response callback bound to one ToolDetailActivity; it writes the activity's fields and
 * calls its display methods directly.
 */
package com.lanvonia.appclient.ui.tool;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.tool.model.ToolDetail;

/**
 * Stores the loaded detail and shows it. The loading dialog is closed in both outcomes.
 */
class ToolDetailCallback extends JsonResponseCallback<ToolDetail> {

	final ToolDetailActivity activity;

	ToolDetailCallback(ToolDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ToolDetail detail) {
		// The dialog may be absent or already dismissed, so both are checked before dismissing.
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// Assigned before showDetail runs, so showDetail finds the new detail in the field.
		activity.toolDetail = detail;
		activity.showDetail();
	}

	@Override
	public void onFailure(String msg) {
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// On failure the stored detail is left as it was and only the message is shown.
		activity.showMessage(msg);
	}
}
