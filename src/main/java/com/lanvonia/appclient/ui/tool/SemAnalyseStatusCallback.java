/*
 * Handles the reply to a peer analysis status request from the SEM tool list and routes to one of
 * three analysis screens or to the failure prompt. Every failure fills analyseError and
 * analyseCode on the fragment before openAnalyseFailed is called.
 */
package com.lanvonia.appclient.ui.tool;

import com.lanvonia.appclient.http.JsonResponseCallback;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseIndexActivity;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseIngActivity;
import com.lanvonia.appclient.ui.tool.analyse.AnalyseReportActivity;
import com.lanvonia.appclient.ui.tool.model.PromptInfo;
import com.lanvonia.appclient.util.FragmentFactory;

/**
 * SEM tool list: picks the peer analysis screen from the server's status, like
 * AnalyseStatusCallback does for the tools tab. The progress dialog is closed first in every
 * outcome.
 */
class SemAnalyseStatusCallback extends JsonResponseCallback<PromptInfo> {

	final SemToolFragment fragment;

	SemAnalyseStatusCallback(SemToolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(PromptInfo promptInfo) {
		// Dismissing before any branch means the dialog never stays open over the next screen or
		// prompt.
		fragment.dismissDialog();
		if (promptInfo != null) {
			// 0 opens the index, 1 to 5 the in-progress screen and 6 the report. Any other code
			// shows the server's error info.
			switch (promptInfo.getStatus()) {
				case 0:
					fragment.navigateTo(FragmentFactory.get(AnalyseIndexActivity.class));
					break;
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					fragment.navigateTo(FragmentFactory.get(AnalyseIngActivity.class));
					break;
				case 6:
					fragment.navigateTo(FragmentFactory.get(AnalyseReportActivity.class));
					break;
				default:
					// The server's status becomes analyseCode, so a status of 7 shows its error
					// info with code 7.
					fragment.analyseError = promptInfo.getErrorInfo();
					fragment.analyseCode = promptInfo.getStatus();
					fragment.openAnalyseFailed();
			}
		} else {
			// A null reply and a request failure share this message and code -1, so -1 marks the
			// cases with no status from the server.
			fragment.analyseError = "服务器开小差了，请稍后重试！";
			fragment.analyseCode = -1;
			fragment.openAnalyseFailed();
		}
	}

	@Override
	public void onFailure(String msg) {
		// msg from the request is ignored; the fixed message is shown instead.
		fragment.dismissDialog();
		fragment.analyseError = "服务器开小差了，请稍后重试！";
		fragment.analyseCode = -1;
		fragment.openAnalyseFailed();
	}
}
